// Stand-in for the GoCoder SDK's WZBroadcastConfig (the SDK is not served): where and how a
// broadcast goes (server, application, stream, bit rate, frame size, the camera it sends).
package com.lanteza.gocoder.sdk.api.broadcast;

import com.lanteza.gocoder.sdk.api.devices.WZCameraView;

public class WZBroadcastConfig {

    private String hostAddress;
    private int portNumber;
    private String applicationName;
    private String streamName;
    private int videoBitRate;
    private int videoFrameWidth;
    private int videoFrameHeight;
    private WZCameraView videoBroadcaster;

    public void setHostAddress(String hostAddress) {
        this.hostAddress = hostAddress;
    }

    public void setPortNumber(int portNumber) {
        this.portNumber = portNumber;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public void setVideoBitRate(int videoBitRate) {
        this.videoBitRate = videoBitRate;
    }

    public void setVideoFrameSize(int width, int height) {
        this.videoFrameWidth = width;
        this.videoFrameHeight = height;
    }

    public void setVideoBroadcaster(WZCameraView videoBroadcaster) {
        this.videoBroadcaster = videoBroadcaster;
    }
}
