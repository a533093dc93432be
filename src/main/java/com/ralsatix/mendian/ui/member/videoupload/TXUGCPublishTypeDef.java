package com.ralsatix.mendian.ui.member.videoupload;

/**
 * 短视频发布的参数、结果和回调
 */
public class TXUGCPublishTypeDef {

    public static final int PUBLISH_RESULT_OK = 0;
    /** The video file could not be read. */
    public static final int PUBLISH_RESULT_FILE_ERROR = 1001;
    /** The upload was refused or did not get through. */
    public static final int PUBLISH_RESULT_UPLOAD_ERROR = 1002;

    public static class TXPublishParam {
        /** From ProductManager.getVideoSign. */
        public String signature;
        /** Local file of the video. */
        public String videoPath;
        /** Local file of its cover; may be blank. */
        public String coverPath;
    }

    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;

        @Override
        public String toString() {
            return "TXPublishResult{retCode=" + retCode + ", descMsg=" + descMsg + ", videoId=" + videoId
                    + ", videoURL=" + videoURL + ", coverURL=" + coverURL + "}";
        }
    }

    public interface ITXVideoPublishListener {
        /** On the main thread, while the video goes up. */
        void onPublishProgress(long uploadBytes, long totalBytes);

        /** On the main thread, once: retCode 0 with the addresses, else the reason in descMsg. */
        void onPublishComplete(TXPublishResult result);
    }
}
