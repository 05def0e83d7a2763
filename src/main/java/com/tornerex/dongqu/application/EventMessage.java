package com.tornerex.dongqu.application;

/**
 * EventBus event between screens; the key says what happened (248: a complaint was posted).
 */
public class EventMessage {

    private final int key;

    private EventMessage(Builder builder) {
        this.key = builder.key;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getKey() {
        return key;
    }

    public static class Builder {
        private int key;

        public Builder key(int key) {
            this.key = key;
            return this;
        }

        public EventMessage build() {
            return new EventMessage(this);
        }
    }
}
