// Stand-in for the Smaato video SDK's VastResult: only named as a type by this library.
package com.smaato.sdk.video.vast.buildlight

class VastResult {
    class Builder
}
