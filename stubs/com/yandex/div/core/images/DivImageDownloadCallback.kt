// Stand-in for Yandex Div's DivImageDownloadCallback: only what this library uses.
package com.yandex.div.core.images

interface DivImageDownloadCallback
