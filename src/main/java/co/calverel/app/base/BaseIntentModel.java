package co.calverel.app.base;

import java.io.Serializable;

/**
 * Model handed to a screen as JSON in its Intent; formTag tells the screen who opened it.
 */
public class BaseIntentModel implements Serializable {
    private String formTag;
    private Long id;

    public String getFormTag() {
        return formTag;
    }

    public void setFormTag(String formTag) {
        this.formTag = formTag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
