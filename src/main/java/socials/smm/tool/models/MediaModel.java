/*
 * Mutable holder for one media post: media and profile-picture URLs, like and comment counts
 * stored as strings, and a video flag.
 */
package socials.smm.tool.models;

public class MediaModel {
    /**
     * The fields are public, so callers can skip the accessors, and no numeric parsing happens
     * here.
     */
    public String mediaURL, profilePic, likesCount, commentsCount;
    /**
     * Starts as false until setVideoPost is called.
     */
    public boolean videoPost;

    public boolean getVideoPost() {
        return videoPost;
    }

    public void setVideoPost(boolean videoPost) {
        this.videoPost = videoPost;
    }

    public String getMediaURL() {
        return mediaURL;
    }

    public void setMediaURL(String mediaURL) {
        this.mediaURL = mediaURL;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(String likesCount) {
        this.likesCount = likesCount;
    }

    public String getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(String commentsCount) {
        this.commentsCount = commentsCount;
    }
}
