package co.calverel.app.ui.live.model;

/**
 * What the live order detail screen is opened with: the order's id and the user it belongs to.
 */
public class JumpLiveOrderInfo {
    private Long id;
    private Long userId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
