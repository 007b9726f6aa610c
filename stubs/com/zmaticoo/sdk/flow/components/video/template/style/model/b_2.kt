// Stand-in for the zMaticoo SDK's style model b_2: only what this library uses.
package com.zmaticoo.sdk.flow.components.video.template.style.model

class b_2
