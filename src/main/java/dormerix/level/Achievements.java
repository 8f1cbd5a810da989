package dormerix.level;

import dormerix.system.RecordStore;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Achievements {
   private static boolean[] unlocked = new boolean[10];
   private static int kills;
   private static int coins;
   public static int distance;
   public static int combos;
   public static int stars;
   public static int rings;
   public static int slides;
   public static float bestDistance = 0.0F;
   private static boolean loaded = false;

   public static void reset() {
      for(int i = 0; i < 10; ++i) {
         unlocked[i] = false;
      }

      kills = 0;
      coins = 0;
      distance = 0;
      combos = 0;
      stars = 0;
      rings = 0;
      slides = 0;
      bestDistance = 0.0F;
   }

   public static void unlock(int index) {
      if (!unlocked[index]) {
         unlocked[index] = true;
      }

   }

   public static void load() {
      RecordStore store = RecordStore.open("Achievements");
      if (store == null) {
         System.out.println("No Achievements store!!!!!!!!!!!!!!!!!!!!!!!");
         loaded = true;
      } else {
         try {
            DataInputStream stream = store.openInputStream();
            if (stream != null && stream.available() > 0) {
               for(int i = 0; i < 10; ++i) {
                  unlocked[i] = stream.readBoolean();
               }

               kills = stream.readInt();
               coins = stream.readInt();
               distance = stream.readInt();
               stars = stream.readInt();
               rings = stream.readInt();
            }

            store.close();
            loaded = true;
         } catch (Exception e) {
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
               stream.writeInt(stars);
               stream.writeInt(rings);
               store.close();
            } catch (IOException e) {
            }

         }
      }
   }
}
