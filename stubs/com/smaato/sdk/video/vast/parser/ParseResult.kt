// Stand-in for the Smaato video SDK's ParseResult: only named as a type by this library.
package com.smaato.sdk.video.vast.parser

class ParseResult<T>
