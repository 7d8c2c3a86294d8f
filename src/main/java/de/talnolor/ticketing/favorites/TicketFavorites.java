/*
 * Keeps the list of saved ticket favorites in a record store, where one record holds every entry,
 * ranked by use count and then by last use and trimmed to ten. Importing parses a favorite from
 * tagged text through this object's own parser callbacks, ranks it in the list and saves its
 * detail data. Reading, removing and clearing each load the list, change it and write it back
 * whole. The fields array and the incomplete flag are scratch state for a single parse and are
 * reset afterwards.
 */
package de.talnolor.ticketing.favorites;

import de.talnolor.android.arriva.R;
import de.talnolor.android.recordstore.RecordStore;
import de.talnolor.app.AppContext;
import de.talnolor.main.ActionCallback;
import de.talnolor.main.ResponseParser2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;
import java.util.Vector;

public final class TicketFavorites implements ActionCallback {
    /**
     * Parsed values by slot: 0 code, 1 main line, 2 sub line, 3 text for the web view, 4 internal
     * data used when buying.
     */
    private String[] fields = null;
    /**
     * Set by onFinish when a required field is missing, and read once by importFavorite.
     */
    private boolean incomplete = false;
    private AppContext app;

    public TicketFavorites(AppContext app) {
        this.app = app;
    }

    public static TicketFavorites create(AppContext app) {
        return new TicketFavorites(app);
    }

    public final void importFavorite(String data) {
        // Input that is null or shorter than 19 characters (twice the tag name plus five) is
        // ignored without error.
        if (data != null && data.length() >= "favdata".length() * 2 + 5) {
            try {
                // The parser reports back through onStart, onRequest and onFinish here, which fill
                // fields and set incomplete.
                new ResponseParser2(this).parse(data);
                if (this.incomplete) {
                    throw new RuntimeException(
                            this.app.getContext().getResources().getString(R.string.haf_ticketlang_fav_err_incomplete));
                }
                String name = this.fields[0];
                // Ranking runs before the detail data is saved, so the list entry exists even when
                // the save below is skipped.
                int recordUse = recordUse(name);
                FavoriteTicket favorite = new FavoriteTicket();
                favorite.setName(name);
                favorite.setTitle(this.fields[1]);
                favorite.setSubtitle(this.fields[2]);
                favorite.setData1(this.fields[3]);
                favorite.setData2(this.fields[4]);
                // Detail data is stored only when the favorite's position in the ranked list is
                // below ten.
                if (recordUse < 10) {
                    favorite.saveFavorite(this.app);
                }
            } catch (Exception e) {
                throw e;
            } finally {
                // Resetting here keeps a failed parse from leaking into the next import.
                this.incomplete = false;
                this.fields = null;
            }
        }
    }

    /**
     * Returns at most the first ten entries with their details loaded. Entries whose details fail
     * to load are left out of the result but stay in the stored list.
     */
    public final Vector<FavoriteTicket> getFavorites() {
        int min;
        Vector<FavoriteTicket> loadFavorites = loadFavorites();
        min = Math.min(loadFavorites.size(), 10);
        loadFavorites.setSize(min);
        // Walking backwards keeps removeElementAt from shifting entries that have not been visited
        // yet.
        for (int size = loadFavorites.size() - 1; size >= 0; size--) {
            FavoriteTicket favorite = loadFavorites.elementAt(size);
            try {
                favorite.loadFavorite(this.app, false);
            } catch (Exception e) {
                loadFavorites.removeElementAt(size);
            }
        }
        return loadFavorites;
    }

    public final void removeFavorite(String name) {
        // A null or empty name does nothing, and a name that is not in the list leaves the store
        // unchanged.
        if (name != null && name.length() != 0) {
            Vector<FavoriteTicket> loadFavorites = loadFavorites();
            for (int i = 0; i < loadFavorites.size(); i++) {
                FavoriteTicket favorite = loadFavorites.elementAt(i);
                // Only the first entry with this name is removed; its detail data is deleted
                // before the shortened list is saved.
                if (favorite.getName().equals(name)) {
                    favorite.deleteFavorite(this.app);
                    loadFavorites.removeElementAt(i);
                    saveFavorites(loadFavorites);
                    return;
                }
            }
            return;
        }
    }

    /**
     * Deletes every entry's detail data, then stores an empty list with a count of zero.
     */
    public final void clearFavorites() {
        Vector<FavoriteTicket> loadFavorites = loadFavorites();
        for (int i = 0; i < loadFavorites.size(); i++) {
            loadFavorites.elementAt(i).deleteFavorite(this.app);
        }
        loadFavorites.removeAllElements();
        saveFavorites(loadFavorites);
    }

    @Override
    public void onStart() {
        int i;
        // Fresh slots for each parse; slots whose tags never appear stay null, and onFinish
        // decides completeness.
        this.fields = new String[5];
        for (i = 0; i < this.fields.length; i++) {
            this.fields[i] = null;
        }
        this.incomplete = false;
    }

    @Override
    public boolean onRequest(String tag, Hashtable attributes, boolean empty, String content) {
        Object code = null;
        // A favdata tag without a code attribute leaves slot 0 unset, which onFinish then reports
        // as incomplete.
        if ("favdata".equals(tag)) {
            code = attributes.get("code");
            if (code != null) {
                this.fields[0] = code.toString();
                return false;
            }
        } else if ("mainline".equals(tag)) {
            this.fields[1] = content;
        } else if ("subline".equals(tag)) {
            this.fields[2] = content;
        } else if ("textview".equals(tag)) {
            this.fields[3] = content;
        } else if ("intdata".equals(tag)) {
            if (content == null) {
                return true;
            }
            this.fields[4] = content;
        } else if ("/intdata".equals(tag) && content != null) {
            this.fields[4] = content;
        }
        return false;
    }

    @Override
    public void onFinish() {
        // Code, main line and text are required; the sub line and the internal data may be
        // missing.
        if (this.fields[0] == null || this.fields[0].length() == 0 || this.fields[1] == null || this.fields[1].length() == 0 || this.fields[3] == null || this.fields[3].length() == 0) {
            this.incomplete = true;
        }
    }

    // Counts a use of the favorite, moves it up the list and keeps at most ten entries
    private final int recordUse(String name) {
        // One timestamp serves both an existing entry and a new one, so later comparisons see this
        // use as the newest.
        long currentTimeMillis = System.currentTimeMillis();
        Vector<FavoriteTicket> loadFavorites = loadFavorites();
        int i = 0;
        int position = -1;
        while (i < loadFavorites.size()) {
            FavoriteTicket favorite = loadFavorites.elementAt(i);
            // A null name never matches and adds nothing, so the method returns -1 without saving.
            if (name == null || !favorite.getName().equals(name)) {
                i++;
            } else {
                favorite.setIndex(favorite.getIndex() + 1);
                favorite.setTimestamp(currentTimeMillis);
                position = i;
                break;
            }
        }
        // A name that is not yet listed is appended at the end with a count of one.
        if (name != null && position < 0) {
            FavoriteTicket newFavorite = new FavoriteTicket();
            newFavorite.setName(name);
            newFavorite.setIndex(1);
            newFavorite.setTimestamp(currentTimeMillis);
            position = loadFavorites.size();
            loadFavorites.addElement(newFavorite);
        }
        if (name == null || position < 0) {
            return position;
        }
        i = position;
        // Moves the entry up while the entry above has a lower count, or the same count and an
        // older timestamp. For example, with counts 3, 2, 2, reusing the last entry raises it to 3
        // with the newest time; it passes the 2 and then the older 3 and ends at position 0.
        while (i >= 1) {
            FavoriteTicket current = loadFavorites.elementAt(i);
            FavoriteTicket previous = loadFavorites.elementAt(i - 1);
            if (previous.getIndex() >= current.getIndex() && (previous.getIndex() != current.getIndex() || previous.getTimestamp() >= current.getTimestamp())) {
                break;
            }
            loadFavorites.setElementAt(previous, i);
            loadFavorites.setElementAt(current, i - 1);
            position = i - 1;
            // When the entry passes slot 9, the entry pushed into slot 10 has fallen out of the
            // top ten, so its detail data is deleted now.
            if (i == 10) {
                previous.deleteFavorite(this.app);
            }
            i--;
        }
        // If the list is over ten and the used entry stayed last, the entry before it is dropped
        // along with its details, so the used one takes the last kept slot. Otherwise only the
        // last entry is removed from the list; if the used entry moved past slot 10, that entry's
        // details were already deleted in the loop above.
        if (loadFavorites.size() > 10) {
            if (position == loadFavorites.size() - 1) {
                loadFavorites.elementAt(loadFavorites.size() - 2).deleteFavorite(this.app);
                loadFavorites.removeElementAt(loadFavorites.size() - 2);
                position = loadFavorites.size() - 1;
            } else {
                loadFavorites.removeElementAt(loadFavorites.size() - 1);
            }
        }
        saveFavorites(loadFavorites);
        return position;
    }

    // Record 1 holds the whole list: the entry count followed by the entries
    private final Vector<FavoriteTicket> loadFavorites() {
        RecordStore recordStore = null;
        Vector<FavoriteTicket> vector = new Vector<>();
        ByteArrayInputStream byteArrayInputStream = null;
        DataInputStream dataInputStream = null;
        try {
            recordStore = RecordStore.open(this.app.getContext(), "TicketFavoriteList", true);
            // An empty store gets one empty record, so that record 1 exists for readBlob and
            // updateBlob.
            if (recordStore.count() == 0) {
                recordStore.insertBlob(null, 0, 0);
            }
            byte[] data = recordStore.readBlob(1);
            // An empty record yields an empty list.
            if (data != null && data.length > 0) {
                byteArrayInputStream = new ByteArrayInputStream(data);
                dataInputStream = new DataInputStream(byteArrayInputStream);
                int readInt = dataInputStream.readInt();
                for (int i = 0; i < readInt; i++) {
                    FavoriteTicket favorite = new FavoriteTicket();
                    favorite.readFrom(dataInputStream);
                    vector.addElement(favorite);
                }
            }
        } catch (Exception e) {
            // Any failure, including a truncated record, becomes a RuntimeException whose text is
            // the localized load error plus the original exception.
            throw new RuntimeException(this.app.getContext().getResources().getString(R.string.haf_ticketlang_favs_err_load) + ": " + e);
        } finally {
            // Close failures are ignored, so they cannot replace the result or the load error.
            if (dataInputStream != null) {
                try {
                    dataInputStream.close();
                } catch (Exception e) {
                }
            }
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (Exception e) {
                }
            }
            if (recordStore != null) {
                try {
                    recordStore.close();
                } catch (Exception e) {
                }
            }
        }
        return vector;
    }

    /**
     * Writes the entry count and then each entry, replacing record 1 as a whole; failures become a
     * RuntimeException carrying the localized save error.
     */
    private final void saveFavorites(Vector<FavoriteTicket> vector) {
        RecordStore recordStore = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        DataOutputStream dataOutputStream = null;
        try {
            recordStore = RecordStore.open(this.app.getContext(), "TicketFavoriteList", true);
            if (recordStore.count() == 0) {
                recordStore.insertBlob(null, 0, 0);
            }
            byteArrayOutputStream = new ByteArrayOutputStream();
            dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            // The count goes first because loadFavorites reads it to know how many entries follow.
            dataOutputStream.writeInt(vector.size());
            for (int i = 0; i < vector.size(); i++) {
                vector.elementAt(i).writeTo(dataOutputStream);
            }
            dataOutputStream.flush();
            byte[] toByteArray = byteArrayOutputStream.toByteArray();
            recordStore.updateBlob(1, toByteArray, 0, toByteArray.length);
        } catch (Exception e) {
            throw new RuntimeException(this.app.getContext().getResources().getString(R.string.haf_ticketlang_favs_err_save) + ": " + e);
        } finally {
            if (dataOutputStream != null) {
                try {
                    dataOutputStream.close();
                } catch (Exception e) {
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception e) {
                }
            }
            if (recordStore != null) {
                try {
                    recordStore.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
