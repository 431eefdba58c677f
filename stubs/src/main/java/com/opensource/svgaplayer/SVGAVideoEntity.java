// Stands in for SVGAPlayer's com.opensource.svgaplayer.SVGAVideoEntity (not served by any
// registry): a decoded animation. The stand-in keeps the file's bytes; no frames are decoded.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    private final byte[] data;

    SVGAVideoEntity(byte[] data) {
        this.data = data;
    }
}
