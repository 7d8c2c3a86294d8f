/*
 * Holds one ticket favorite and its storage, which is split over three places. The name, index and
 * timestamp go through readFrom and writeTo. The title and subtitle are kept in the preference
 * store "TicketFavMap" under the name plus ".1" and ".2". The two data strings are blobs 1 and 2
 * of a record store named "TickFav." plus the name's hashCode; for the name "Home" that is
 * "TickFav.2254103". saveFavorite, loadFavorite and deleteFavorite do nothing to storage while the
 * name is null or empty, and every setter maps null to an empty string.
 */
package de.talnolor.ticketing.favorites;

import de.talnolor.android.arriva.R;
import de.talnolor.android.recordstore.RecordStore;
import de.talnolor.app.AppContext;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.utils.StringUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class FavoriteTicket {

    /**
     * Starts as null. setName stores an empty string for null, but readFrom may set any value.
     */
    private String name;
    private int index = 0;
    private long timestamp = 0;

    // Inhalte zwischen den Store-Operationen
    private String title = "";
    private String subtitle = "";
    private String data1 = "";
    private String data2 = "";

    /**
     * The read order, UTF name, int index, long timestamp, must match writeTo exactly. The other
     * fields are not part of this stream.
     */
    public final void readFrom(DataInputStream dataInputStream) throws IOException {
        name = dataInputStream.readUTF();
        index = dataInputStream.readInt();
        timestamp = dataInputStream.readLong();
    }

    public final void writeTo(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeUTF(name);
        dataOutputStream.writeInt(index);
        dataOutputStream.writeLong(timestamp);
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = (name == null ? "" : name);
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String name) {
        title = (name == null ? "" : name);
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final void setSubtitle(String info) {
        subtitle = (info == null ? "" : info);
    }

    public final String getData1() {
        return data1;
    }

    public final void setData1(String code) {
        data1 = (code == null ? "" : code);
    }

    public final String getData2() {
        return data2;
    }

    public final void setData2(String data) {
        data2 = (data == null ? "" : data);
    }

    public final void saveFavorite(AppContext context) {
        RecordStore rs = null;

        // Without a name there are no storage keys, so the save is skipped silently.
        if (getName() == null || getName().length() == 0) {
            return;
        }

        try {
            // Titel und Info puffern
            PreferenceManager.getStore("TicketFavMap").put(getName() + ".1", getTitle());
            PreferenceManager.getStore("TicketFavMap").put(getName() + ".2", getSubtitle());

            // true lets the record store be created when missing; loadFavorite opens it with false
            // and fails instead.
            rs = RecordStore.open(context.getContext(), "TickFav." + getName().hashCode(), true);
            // A new store gets two empty records first, so the updates to records 1 and 2 have
            // records to write to.
            if (rs.count() == 0) {
                rs.insertBlob(null, 0, 0);
                rs.insertBlob(null, 0, 0);
            }
            byte[] bytes = StringUtils.stringToBytes(getData1());
            rs.updateBlob(1, bytes, 0, bytes.length);
            bytes = StringUtils.stringToBytes(getData2());
            rs.updateBlob(2, bytes, 0, bytes.length);

        } catch (Exception ex) {
            // Any failure becomes a RuntimeException whose message is the localized save error
            // plus the cause, which the error dialogs show.
            throw new RuntimeException(context.getContext().getResources().getString(R.string.haf_ticketlang_fav_err_save) + ": " + ex);
        } finally {
            // Errors while closing are swallowed so they do not replace the result or an error
            // already being thrown.
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * With details false, only the title and subtitle are read from the preference store. With
     * details true, the record store must already exist, and data1 and data2 are read from blobs 1
     * and 2.
     */
    public final void loadFavorite(AppContext context, boolean details) {
        RecordStore rs = null;
        if (getName() == null || getName().length() == 0) {
            return;
        }

        try {
            // Titel und Info abrufen
            String title = PreferenceManager.getStore("TicketFavMap").get(getName() + ".1");
            setTitle(title);
            String info = PreferenceManager.getStore("TicketFavMap").get(getName() + ".2");
            setSubtitle(info == null ? "" : info);
            // Returns before any record store is opened, so the list can show titles without
            // touching the record stores.
            if (!details) {
                return;
            }

            rs = RecordStore.open(context.getContext(), "TickFav." + getName().hashCode(), false);
            setData1(StringUtils.bytesToString(rs.readBlob(1)));
            byte[] bytes = rs.readBlob(2);
            // A missing second blob leaves data2 as an empty string, while data1 always comes from
            // blob 1.
            setData2(bytes != null ? StringUtils.bytesToString(bytes) : "");

        } catch (Exception ex) {
            // Failures, including a missing record store, become a RuntimeException with the
            // localized load error.
            throw new RuntimeException(context.getContext().getResources().getString(R.string.haf_ticketlang_favs_err_load) + ": " + ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public final void deleteFavorite(AppContext context) {
        // The in-memory contents are cleared even when the name is empty and nothing is deleted
        // from storage.
        setTitle("");
        setSubtitle("");
        setData1("");
        setData2("");

        if ((getName() == null) || (getName().length() == 0)) {
            return;
        }

        // Each of the three removals has its own try, so a failure in one does not stop the others
        // and none is reported.
        try {
            PreferenceManager.getStore("TicketFavMap").remove(getName() + ".1");
        } catch (Exception ignored) {
        }
        try {
            PreferenceManager.getStore("TicketFavMap").remove(getName() + ".2");
        } catch (Exception ignored) {
        }
        try {
            RecordStore.deleteStore(context.getContext(), "TickFav." + getName().hashCode());
        } catch (Exception ignored) {
        }
    }
}
