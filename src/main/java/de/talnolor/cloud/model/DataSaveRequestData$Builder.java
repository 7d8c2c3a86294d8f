package de.talnolor.cloud.model;

/**
 * Same keys as the read builder plus the value to store; setters mutate one shared instance, so a
 * repeated call overwrites the earlier value.
 */
public class DataSaveRequestData$Builder extends
        BaseRequestData$Builder<DataSaveRequestData, DataSaveRequestData$Builder> {
    public DataSaveRequestData$Builder() {
        super(new DataSaveRequestData());
    }

    @Override
    protected DataSaveRequestData$Builder getThis() {
        return this;
    }

    public DataSaveRequestData$Builder setUserToken(String userToken) {
        data.userToken = userToken;
        return this;
    }

    public DataSaveRequestData$Builder setDataSafeKey(String dataSafeKey) {
        data.dataSafeKey = dataSafeKey;
        return this;
    }

    public DataSaveRequestData$Builder setAuthKey(String authKey) {
        data.authKey = authKey;
        return this;
    }

    public DataSaveRequestData$Builder setDataSafeValue(String dataSafeValue) {
        data.dataSafeValue = dataSafeValue;
        return this;
    }
}
