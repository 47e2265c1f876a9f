package television.brasil.app.hd;

/**
 * A channel under the database node "noti". The database fills its fields by name.
 */
public class noti {
    private String title;
    private String desc;
    private String url;
    private String image;

    public noti() {
    }
    public String getTitle() {
        return title;
    }
    public String getDesc() {
        return desc;
    }
    public String getUrl() {
        return url;
    }
    public String getImage() {
        return image;
    }
}
