package com.jalvomex.domain.parcelable
