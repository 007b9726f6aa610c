// Stand-in for the Smaato video SDK's VastTree: only named as a type by this library.
package com.smaato.sdk.video.vast.model

class VastTree
