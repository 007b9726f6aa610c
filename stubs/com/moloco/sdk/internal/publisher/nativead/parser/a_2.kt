// Stand-in for an obfuscated native-ad parser of an ad SDK: the project only creates and passes it on.
package com.moloco.sdk.internal.publisher.nativead.parser

class a_2
