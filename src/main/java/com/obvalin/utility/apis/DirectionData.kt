package com.obvalin.utility.apis

/**
 * The maps host's directions reply: the paths found, each with its route as an encoded polyline.
 */
class DirectionData {
    class Data {
        var paths: List<Path>? = null
    }

    class Path {
        var points: String? = null
    }
}
