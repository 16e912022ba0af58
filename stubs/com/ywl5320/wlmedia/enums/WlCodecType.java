// Stand-in for WlMedia (com.ywl5320.wlmedia), not served: codec type: how the source is decoded.
package com.ywl5320.wlmedia.enums;

public enum WlCodecType {
    /** Decoding by the platform codecs. */
    CODEC_MEDIACODEC
}
