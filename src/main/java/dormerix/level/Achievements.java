/*
 * Holds ten achievement flags and several distance and coin counters as static state.
 * Gameplay.update adds to the counters each frame and unlocks flags when they pass thresholds.
 * load restores the flags and five counters from the "Achievements" record store, and save writes
 * them back in the same order. save does nothing until load has run, so defaults never overwrite a
 * stored record.
 */
package dormerix.level;

import dormerix.system.RecordStore;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Achievements {
   /**
    * One flag per achievement index 0 to 9; unlock with an index outside that range throws.
    */
   private static boolean[] unlocked = new boolean[10];
   private static int kills;
   private static int coins;
   public static int distance;
   /**
    * totalDistance and flightDistance are not part of the stored record, so they keep only their
    * in-session values.
    */
   public static int totalDistance;
   public static int totalCoins;
   public static int groundDistance;
   public static int flightDistance;
   /**
    * Score at the previous frame; Gameplay.update subtracts it from the current score to get the
    * distance gained that frame.
    */
   public static float lastScore = 0.0F;
   private static boolean loaded = false;

   public static void reset() {
      for(int i = 0; i < 10; ++i) {
         unlocked[i] = false;
      }

      kills = 0;
      coins = 0;
      distance = 0;
      totalDistance = 0;
      totalCoins = 0;
      groundDistance = 0;
      flightDistance = 0;
      lastScore = 0.0F;
   }

   public static void unlock(int index) {
      if (!unlocked[index]) {
         unlocked[index] = true;
      }

   }

   public static void load() {
      // Record layout: ten booleans, then kills, coins, distance, totalCoins and groundDistance as
      // ints; save must keep this order.
      RecordStore store = RecordStore.open("Achievements");
      if (store == null) {
         System.out.println("No Achievements store!!!!!!!!!!!!!!!!!!!!!!!");
         loaded = true;
      } else {
         try {
            DataInputStream stream = store.openInputStream();
            // An empty record leaves the in-memory values as they are, and loaded is still set so
            // a later save can write them.
            if (stream != null && stream.available() > 0) {
               for(int i = 0; i < 10; ++i) {
                  unlocked[i] = stream.readBoolean();
               }

               kills = stream.readInt();
               coins = stream.readInt();
               distance = stream.readInt();
               totalCoins = stream.readInt();
               groundDistance = stream.readInt();
            }

            store.close();
            loaded = true;
         } catch (Exception e) {
            // A failed read discards any partly read values by resetting everything, then still
            // marks the store loaded.
            reset();
            loaded = true;
         }

      }
   }

   public static void save() {
      if (!loaded) {
         System.out.println("No Achievements loaded!!!!!!!!!!!!!!!!!!!!!!!");
      } else {
         RecordStore store = RecordStore.openWrite("Achievements");
         if (store != null) {
            try {
               DataOutputStream stream = store.openOutputStream();

               for(int i = 0; i < 10; ++i) {
                  stream.writeBoolean(unlocked[i]);
               }

               stream.writeInt(kills);
               stream.writeInt(coins);
               stream.writeInt(distance);
               stream.writeInt(totalCoins);
               stream.writeInt(groundDistance);
               store.close();
            } catch (IOException e) {
            }

         }
      }
   }
}
