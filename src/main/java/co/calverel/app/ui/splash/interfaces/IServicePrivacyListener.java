package co.calverel.app.ui.splash.interfaces;

/**
 * Answers of the service and privacy prompt.
 */
public interface IServicePrivacyListener {
    void ISure();

    void IService();

    void IProvacy();

    void ICancle();
}
