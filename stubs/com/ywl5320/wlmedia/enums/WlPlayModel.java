// Stand-in for WlMedia (com.ywl5320.wlmedia), not served: play model: what of the source is played.
package com.ywl5320.wlmedia.enums;

public enum WlPlayModel {
    /** Sound only, no picture. */
    PLAYMODEL_ONLY_AUDIO
}
