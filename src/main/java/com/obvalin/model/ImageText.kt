/*
 * Holds one mutable piece of text, empty unless one is given.
 */
package com.obvalin.model

class ImageText(var text: String = "")
