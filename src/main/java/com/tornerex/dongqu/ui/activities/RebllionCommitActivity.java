package com.tornerex.dongqu.ui.activities;

/**
 * Posts a disclosure (爆料) with the media picked before it opened ("ex_type" 1, "ex_data" the
 * picked LocalMedia list): the share screen's text, media, type, location and protocol.
 */
public class RebllionCommitActivity extends ShareCommitActivity {
}
