package de.talnolor.cloud.model;

/**
 * Fills a DataReadRequestData created up front; each setter writes straight into it and returns
 * this for chaining.
 */
public class DataReadRequestData$Builder extends BaseRequestData$Builder<DataReadRequestData,
        DataReadRequestData$Builder> {
    public DataReadRequestData$Builder() {
        super(new DataReadRequestData());
    }

    /**
     * Lets inherited setters return this concrete builder type.
     */
    @Override
    protected DataReadRequestData$Builder getThis() {
        return this;
    }

    public DataReadRequestData$Builder setUserToken(String userToken) {
        data.userToken = userToken;
        return this;
    }

    public DataReadRequestData$Builder setDataSafeKey(String dataSafeKey) {
        data.dataSafeKey = dataSafeKey;
        return this;
    }

    public DataReadRequestData$Builder setAuthKey(String authKey) {
        data.authKey = authKey;
        return this;
    }
}
