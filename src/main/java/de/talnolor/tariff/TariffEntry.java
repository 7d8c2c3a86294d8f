package de.talnolor.tariff;

import de.talnolor.data.TariffData;

/**
 * One fare: its name, info and formatted price, and how a ticket for it is bought.
 */
public class TariffEntry {

    private final String name;
    private final String info;
    private final String price;
    private final TariffTicketType type;
    private final String url;
    private final TariffData tariffData;
    private final String webParameters;

    public TariffEntry(String name, String info, String price, TariffTicketType type, String url,
                       TariffData tariffData, String webParameters) {
        this.name = name;
        this.info = info;
        this.price = price;
        this.type = type;
        this.url = url;
        this.tariffData = tariffData;
        this.webParameters = webParameters;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public String getPrice() {
        return price;
    }

    public TariffTicketType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public TariffData getTariffData() {
        return tariffData;
    }

    /** The ticket link kept for a web ticket shop; null otherwise. */
    public String getWebParameters() {
        return webParameters;
    }

    public boolean hasTicketShop() {
        return type != TariffTicketType.TARIFF_WITHOUT_TICKET;
    }
}
