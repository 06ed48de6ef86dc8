package co.calverel.app.common.model;

import java.io.Serializable;

/**
 * Base of the models that are sent back to the server; id is null for a new record.
 */
public class BaseParams implements Serializable {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
