package co.calverel.app.ui.userselect.model;

/**
 * A row of the user list (GET authc/calverel/user/getUserList). The picked one is posted on
 * EventBus back to the screen that opened UserSelectActivity.
 */
public class USelectModel {
    private Long id;
    private String name;
    private String phone;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
