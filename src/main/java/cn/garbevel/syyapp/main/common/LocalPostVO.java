package cn.garbevel.syyapp.main.common;

/**
 * A post being published, as kept in post storage under its group until the server has it:
 * status 1 published (then dropped from storage), 2 failed, anything else still publishing.
 */
public class LocalPostVO {

    private String localId = "";

    private int status = 0;

    private PostVO post = new PostVO();

    public LocalPostVO() {
    }

    public LocalPostVO(PostVO post, int status) {
        this.post = post;
        this.localId = post.getLocalId();
        this.status = status;
    }

    public String getLocalId() {
        return localId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public PostVO getPost() {
        return post;
    }
}
