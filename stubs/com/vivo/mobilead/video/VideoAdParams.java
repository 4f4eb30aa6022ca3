package com.vivo.mobilead.video;

/**
 * Stand-in for the vivo ad SDK's VideoAdParams: the position id given to its builder.
 */
public class VideoAdParams {
    private final String positionId;

    private VideoAdParams(Builder builder) {
        positionId = builder.positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public VideoAdParams build() {
            return new VideoAdParams(this);
        }
    }
}
