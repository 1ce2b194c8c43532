package com.jalvomex.domain.inject
