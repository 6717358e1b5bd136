/*
 * Checks that the repositories over AppDatabase store and return rows for doctors, chemists,
 * markets, price lists, expense types, notifications and order drafts. It also checks that the
 * schema upgrades from version 1 to 10 without losing rows. Data goes in as Gson-parsed DTO lists
 * or entity objects and is read back through LiveData, which await observes while AppDriver idles
 * the looper. The migration test rewinds the open database to a version-1 shape, then reopens it
 * so the migrations run.
 */
package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.ExpenseTypeDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.ProductPriceListDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Type;
import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

import app.data.entity.Notification;
import app.entity.Campaign;
import app.entity.ChemistEntity;
import app.entity.DoctorCategoryEntry;
import app.repository.ChamberRepository;
import app.repository.ChemistRepository;
import app.repository.ChemistCacheRepository;
import app.repository.DoctorRepository;
import app.repository.ExpenseTypeRepository;
import app.repository.MarketRepository;
import app.repository.ProductPriceListRepository;
import app.repository.ProductPriceListSyncRepository;
import app.repository.TaskRepository;
import entity.ChamberEntity;
import entity.ExpenseField;
import model.Market;

/**
 * Round trips through the repositories and the hand-written DAO classes of each table family, and
 * the migrations from the first schema version to the current one.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomStoreTest {

    /**
     * Shared by list for every JSON fixture in this class.
     */
    private final Gson gson = new Gson();

    private AppDatabase database() {
        return DalveNoApplication.getInstance().getDatabase();
    }

    /**
     * TypeToken.getParameterized keeps the element class at runtime; with a plain List.class, Gson
     * would fill the list with maps instead of DTOs.
     */
    private <T> List<T> list(String json, Class<T> type) {
        Type listType = TypeToken.getParameterized(List.class, type).getType();
        return gson.fromJson(json, listType);
    }

    /** Observes the LiveData until its value passes the check, and returns that value. */
    private static <T> T await(LiveData<T> live, Predicate<T> check) {
        // A one-element array lets the observer lambda store each new value, since a captured
        // local must be effectively final.
        Object[] value = new Object[1];
        // observeForever needs no LifecycleOwner, so values are delivered without any screen being
        // active; each emission overwrites the last.
        live.observeForever(v -> value[0] = v);
        @SuppressWarnings("unchecked")
        Predicate<Object> typed = v -> v != null && check.test((T) v);
        AppDriver.idleUntil(() -> typed.test(value[0]), Duration.ofSeconds(10));
        @SuppressWarnings("unchecked")
        T result = (T) value[0];
        return result;
    }

    @Test
    public void customerTablesKeepWhatTheirRepositoriesSave() {
        AppDatabase db = database();
        // Doctor 11 carries one market entry, with id 31, whose market is 4. The stored row must
        // report market 4, the nested market's id, not the entry's 31.
        DoctorRepository.getInstance(db).replaceAll(list("[{\"id\": 11, \"doctorMarketList\": [{\"id\": 31,"
                + " \"market\": {\"id\": 4, \"code\": \"M4\", \"name\": \"Uttara\"}}]}]", DoctorDTO.class));
        List<DoctorCategoryEntry> doctorMarkets = await(DoctorRepository.getInstance(db).getById(11L), l -> !l.isEmpty());
        assertEquals(Long.valueOf(4), doctorMarkets.get(0).getMarketId());

        ChemistRepository.getInstance(db).saveAll(list("[{\"id\": 21, \"chemistProductLineList\": [{\"id\": 41,"
                + " \"productLine\": {\"id\": 5, \"name\": \"Cardio\"}}]}]", ChemistDTO.class));
        // The expected line name Cardio comes from the nested productLine object, not from the
        // chemist's own fields.
        List<ChemistEntity> lines = await(ChemistRepository.getInstance(db).findById(21L), l -> !l.isEmpty());
        assertEquals("Cardio", lines.get(0).getProductLineName());
        assertTrue(await(ChemistRepository.getInstance(db).hasMarkets(21L), b -> b));

        MarketRepository.getInstance(db).saveMarkets(list("[{\"id\": 4, \"code\": \"M4\", \"name\": \"Uttara\"},"
                + " {\"id\": 5, \"name\": \"Sector 7\", \"parent\": {\"id\": 4}}]", MarketDTO.class));
        // Market 5 names 4 as its parent, so asking for 4's children must yield Sector 7; market 4
        // itself has no parent.
        List<Market> children = await(MarketRepository.getInstance(db).getMarketsByParent(4L), l -> !l.isEmpty());
        assertEquals("Sector 7", children.get(0).getName());
    }

    @Test
    public void pricesAndExpenseFieldsAreFoundByTheirOwners() {
        AppDatabase db = database();
        // The validity window is wide enough to cover the day the test runs, so a filter on the
        // current date still keeps this list.
        List<ProductPriceListDTO> priceLists = list("[{\"id\": 8, \"name\": \"Retail\", \"validFrom\": \"2000-01-01\","
                + " \"validTo\": \"2999-12-31\", \"priceList\": [{\"product\": {\"id\": 2}, \"price\": 12.5}]}]",
                ProductPriceListDTO.class);
        ProductPriceListSyncRepository.getInstance(db).replaceAll(priceLists);
        ProductPriceListRepository.getInstance(db).saveAll(priceLists);
        ChemistCacheRepository.getInstance(db).saveAll(list("[{\"id\": 22, \"name\": \"City Pharmacy\","
                + " \"productPriceList\": {\"id\": 8}}]", ChemistDTO.class));
        // The lookup is keyed by chemist 22. Product 2 at 12.5 exists only in price list 8, which
        // the chemist names as its productPriceList, so the result must follow that link.
        List<Campaign> prices = await(ProductPriceListRepository.getInstance(db).findByParentId(22L), l -> !l.isEmpty());
        // Prices are doubles, so they are compared within 0.001.
        assertEquals(12.5, prices.get(0).getPrice(), 0.001);
        assertEquals(Long.valueOf(2), prices.get(0).getProductId());

        ExpenseTypeRepository.getInstance(db).saveAll(list("[{\"id\": 3, \"name\": \"Travel\", \"fieldList\":"
                + " [{\"id\": 7, \"fieldName\": \"Distance\", \"required\": true}]}]", ExpenseTypeDTO.class));
        List<ExpenseField> fields = await(ExpenseTypeRepository.getInstance(db).findByParentId(3L), l -> !l.isEmpty());
        assertEquals("Distance", fields.get(0).getFieldName());
    }

    @Test
    public void notificationsAndOrderDraftsAreStoredAndRemoved() throws Exception {
        AppDatabase db = database();
        Notification notification = new Notification();
        notification.setTitle("Meeting");
        notification.setBody("At ten");
        // Saved on the caller's thread, which is the messaging service's, not the main one.
        Thread saver = new Thread(() -> TaskRepository.getInstance(db).saveTask(notification));
        saver.start();
        // join blocks until saveTask has returned, so the LiveData read below starts after the
        // write call has finished.
        saver.join();
        assertEquals("Meeting", await(TaskRepository.getInstance(db).getAllTasks(), l -> !l.isEmpty()).get(0).getTitle());

        ChamberEntity draft = new ChamberEntity();
        draft.setChemistName("City Pharmacy");
        draft.setTotal(250.0);
        draft.setSavedOrderJson("{}");
        ChamberRepository drafts = ChamberRepository.getInstance(db);
        drafts.save(draft);
        List<ChamberEntity> saved = await(drafts.findAll(), l -> !l.isEmpty());
        assertEquals("City Pharmacy", saved.get(0).getChemistName());
        // The draft was built without a localId, so the id is read from the row as stored.
        // Deleting by it must leave findAll empty, and the last await waits for that.
        drafts.deleteById(saved.get(0).getLocalId());
        await(drafts.findAll(), List::isEmpty);
    }

    @Test
    public void migrationsFromTheFirstVersionKeepStoredRows() {
        // The current schema taken back to version 1 by undoing what each migration adds.
        AppDatabase current = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        SupportSQLiteDatabase sql = current.getOpenHelper().getWritableDatabase();
        sql.execSQL("ALTER TABLE user_roles DROP COLUMN rank");
        for (String column : new String[] {"marketLevelId", "marketLevelName", "marketLevelRank"}) {
            sql.execSQL("ALTER TABLE doctor_markets DROP COLUMN " + column);
        }
        for (String column : new String[] {"maritalStatus", "religion", "hobby", "yearlyBusinessCapacity"}) {
            sql.execSQL("ALTER TABLE doctors DROP COLUMN " + column);
        }
        for (String column : new String[] {"latitude", "longitude", "image"}) {
            sql.execSQL("ALTER TABLE institutes DROP COLUMN " + column);
        }
        sql.execSQL("ALTER TABLE orders DROP COLUMN comment");
        sql.execSQL("ALTER TABLE prescriptions DROP COLUMN thumbnailImagePath");
        sql.execSQL("DROP TABLE notification");
        sql.execSQL("DROP TABLE dms_orders");
        // A doctor row with only id and name is written into the rewound table; the migrations
        // must carry it through with its name unchanged.
        sql.execSQL("INSERT INTO doctors (id, name) VALUES (?, ?)", new Object[] {15L, "Dr. Rahman"});
        // Setting the user version to 1 makes the next open treat the file as version 1 and run
        // the migrations up from there.
        sql.setVersion(1);
        // Closing releases the open connection, so the next getInstance call opens the file again
        // at the lowered version.
        current.close();

        AppDatabase migrated = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        try (Cursor cursor = migrated.getOpenHelper().getReadableDatabase()
                .query("SELECT name, religion FROM doctors WHERE id = ?", new Object[] {15L})) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Dr. Rahman", cursor.getString(0));
            // religion is among the columns dropped above. The migration that adds it back leaves
            // the old row's value NULL, while name survives.
            assertTrue(cursor.isNull(1));
        }
        // After the chain runs from the 1 set above, the stored version must read 10.
        assertEquals(10, migrated.getOpenHelper().getReadableDatabase().getVersion());
        migrated.close();
    }
}
