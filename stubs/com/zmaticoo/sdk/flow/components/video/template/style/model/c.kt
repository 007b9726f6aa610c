// Stand-in for the zMaticoo SDK's style model c: only what this library uses.
package com.zmaticoo.sdk.flow.components.video.template.style.model

class c
