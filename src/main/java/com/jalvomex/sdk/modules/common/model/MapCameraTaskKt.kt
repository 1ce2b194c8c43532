package com.jalvomex.sdk.modules.common.model
