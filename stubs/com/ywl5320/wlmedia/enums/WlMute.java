// Stand-in for WlMedia (com.ywl5320.wlmedia), not served: channel mode: which channels sound.
package com.ywl5320.wlmedia.enums;

public enum WlMute {
    /** Both channels sound (stereo). */
    MUTE_CENTER
}
