// Stand-in for the casting SDK and a TV: the media handed to the player.
package screen.bean;

public class MediaInfo {
    private String mediaId;
    private String uri;
    private int mediaType;

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }
}
