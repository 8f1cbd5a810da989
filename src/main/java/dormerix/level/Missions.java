/*
 * Manages 28 missions, three of which sit in active slots at a time. load creates and configures
 * every mission, then restores goals, progress, ready flags, slots and levels from the "Missions"
 * record; save writes them back in the same order. Gameplay reports progress through addProgress
 * by mission id, and a slotted mission that completes is flagged ready. Once all three slots are
 * ready, refresh levels them up, refills the slots and advances the career stage. assignSlot picks
 * replacements among missions unlocked by stage and level.
 */
package dormerix.level;

import dormerix.core.RandomUtil;
import dormerix.system.RecordStore;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class Missions {
   private static int completedCount = 0;
   /**
    * Indices into missions, with -1 for an empty slot; any value outside 0 to 27 makes refresh
    * reassign all three.
    */
   private static int[] activeSlots = new int[3];
   private static Mission[] missions = new Mission[28];
   private static int nextIndex = 0;
   private static Vector queue = new Vector();
   private static boolean loaded = false;

   /**
    * Missions 2, 5, 9, 21, 22, 23 and 24 are always rejected as slot picks, though they still
    * count in assignSlot's stage and level search.
    */
   private static boolean isSelectable(int index) {
      boolean selectable = true;
      if (index == 2) {
         selectable = false;
      } else if (index == 5) {
         selectable = false;
      } else if (index == 9) {
         selectable = false;
      } else if (index == 21) {
         selectable = false;
      } else if (index == 22) {
         selectable = false;
      } else if (index == 23) {
         selectable = false;
      } else if (index == 24) {
         selectable = false;
      }

      return selectable;
   }

   public static void refresh() {
      // After defineMissions every slot is -1, so the first refresh fills all three before
      // checking readiness.
      if (activeSlots[0] < 0 || activeSlots[1] < 0 || activeSlots[2] < 0 || activeSlots[0] >= 28 || activeSlots[1] >= 28 || activeSlots[2] >= 28) {
         assignSlot(0);
         assignSlot(1);
         assignSlot(2);
      }

      // Level-up happens only when all three slotted missions are ready; otherwise refresh stops
      // here.
      for(int i = 0; i < 3; ++i) {
         if (!missions[activeSlots[i]].isReady()) {
            return;
         }
      }

      // Slots are levelled and refilled in order, so each new pick is checked against the picks
      // already made for earlier slots.
      for(int i = 0; i < 3; ++i) {
         missions[activeSlots[i]].levelUp();
         assignSlot(i);
      }

      CareerSave.advanceStage();
   }

   /**
    * Only missions not yet ready are restarted for a new run; ready ones keep their state until
    * refresh replaces them.
    */
   public static void restartUnfinished() {
      for(int i = 0; i < 3; ++i) {
         if (!missions[activeSlots[i]].isReady()) {
            missions[activeSlots[i]].restart();
         }
      }

   }

   public static void defineMissions() {
      missions[0].configure(0, "TID_MISSION_TEXT_1", "TID_MISSION_DESC", 2.0F, 1.0F, 0, 5, false);
      missions[1].configure(1, "TID_MISSION_TEXT_2", "TID_MISSION_DESC", 0.0F, 0.0F, 0, 2, true);
      missions[2].configure(2, "TID_MISSION_TEXT_3", "TID_MISSION_DESC", 1.0F, 0.0F, 0, 3, false);
      missions[3].configure(3, "TID_MISSION_TEXT_4", "TID_MISSION_DESC", 50.0F, 50.0F, 0, 5, false);
      missions[4].configure(4, "TID_MISSION_TEXT_5", "TID_MISSION_DESC", 1.0F, 0.0F, 0, 2, false);
      missions[5].configure(5, "TID_MISSION_TEXT_6", "TID_MISSION_DESC", 1.0F, 0.0F, 0, 2, false);
      missions[6].configure(6, "TID_MISSION_TEXT_7", "TID_MISSION_DESC", 100.0F, 200.0F, 0, 1, true);
      missions[7].configure(7, "TID_MISSION_TEXT_8", "TID_MISSION_DESC", 5.0F, 2.0F, 0, 3, false);
      missions[8].configure(8, "TID_MISSION_TEXT_9", "TID_MISSION_DESC", 100.0F, 100.0F, 0, 3, true);
      missions[9].configure(9, "TID_MISSION_TEXT_10", "TID_MISSION_DESC", 1.0F, 0.0F, 0, 4, false);
      missions[10].configure(10, "TID_MISSION_TEXT_11", "TID_MISSION_DESC", 2.0F, 1.0F, 0, 7, true);
      missions[11].configure(11, "TID_MISSION_TEXT_12", "TID_MISSION_DESC", 50.0F, 50.0F, 1, 1, true);
      missions[12].configure(12, "TID_MISSION_TEXT_13", "TID_MISSION_DESC", 2.0F, 1.0F, 0, 7, true);
      missions[13].configure(13, "TID_MISSION_TEXT_14", "TID_MISSION_DESC", 5.0F, 5.0F, 0, 5, false);
      missions[14].configure(14, "TID_MISSION_TEXT_15", "TID_MISSION_DESC", 2.0F, 1.0F, 0, 7, true);
      missions[15].configure(15, "TID_MISSION_TEXT_16", "TID_MISSION_DESC", 5.0F, 5.0F, 0, 5, false);
      missions[16].configure(16, "TID_MISSION_TEXT_17", "TID_MISSION_DESC", 60.0F, 10.0F, 0, 2, false);
      missions[17].configure(17, "TID_MISSION_TEXT_18", "TID_MISSION_DESC", 5.0F, 1.0F, 0, 6, true);
      missions[18].configure(18, "TID_MISSION_TEXT_19", "TID_MISSION_DESC", 20.0F, 10.0F, 0, 4, false);
      missions[19].configure(19, "TID_MISSION_TEXT_20", "TID_MISSION_DESC", 50.0F, 50.0F, 0, 1, true);
      missions[20].configure(20, "TID_MISSION_TEXT_21", "TID_MISSION_DESC", 100.0F, 100.0F, 0, 3, false);
      missions[21].configure(21, "TID_MISSION_TEXT_22", "TID_MISSION_DESC", 1.0F, 0.0F, 0, 4, false);
      missions[22].configure(22, "TID_MISSION_TEXT_23", "TID_MISSION_DESC", 1.0F, 0.0F, 0, 4, false);
      missions[23].configure(23, "TID_MISSION_TEXT_24", "TID_MISSION_DESC", 1.0F, 0.0F, 0, 4, false);
      missions[24].configure(24, "TID_MISSION_TEXT_25", "TID_MISSION_DESC", 1.0F, 0.0F, 0, 4, false);
      missions[25].configure(25, "TID_MISSION_TEXT_26", "TID_MISSION_DESC", 10.0F, 5.0F, 0, 5, false);
      missions[26].configure(26, "TID_MISSION_TEXT_27", "TID_MISSION_DESC", 100.0F, 50.0F, 0, 3, false);
      missions[27].configure(27, "TID_MISSION_TEXT_28", "TID_MISSION_DESC", 30.0F, 10.0F, 0, 3, true);
      // Zeroing the counters and emptying every slot makes the next refresh assign three fresh
      // missions.
      completedCount = 0;
      nextIndex = 0;

      for(int i = 0; i < 3; ++i) {
         activeSlots[i] = -1;
      }

   }

   private static void assignSlot(int slot) {
      boolean assigned = false;

      while(!assigned && nextIndex < 0) {
         int index = nextIndex;
         queue.elementAt(index);
         missions[0].setGoal(0.0F);
         activeSlots[slot] = 0;
         ++nextIndex;
         assigned = true;
         if (activeSlots[slot] == 1 && CareerSave.scoreGoal == 0) {
            assigned = false;
         } else if (activeSlots[slot] == 1 && CareerSave.scoreGoal > 0) {
            missions[1].setGoal(CareerSave.scoreGoal);
         }

         if (activeSlots[slot] == 4 && missions[4].getLevel() > 0) {
            assigned = false;
         }

         if (!isSelectable(activeSlots[slot])) {
            assigned = false;
         }
      }

      if (assigned) {
         return;
      }

      boolean found = false;
      int levelCap = -1;
      int stage = CareerSave.getStage();
      int available = 0;
      // Clearing this slot first lets its previous mission be chosen again, since candidates must
      // sit in no slot.
      activeSlots[slot] = -1;

      // Raise the stage until at least three missions are unlocked
      while(available < 3) {
         available = 0;

         // levelCap ends as the lowest level among the missions whose getStage() is at most stage;
         // for example, unlocked levels 2, 0 and 1 give 0.
         for(int i = 0; i < 28; ++i) {
            if (missions[i].getStage() <= stage) {
               if (available == 0 || levelCap > missions[i].getLevel()) {
                  levelCap = missions[i].getLevel();
               }

               ++available;
            }
         }

         if (available < 3) {
            ++stage;
         }
      }

      int attempts = 0;

      // Candidates need a level at most levelCap, a stage at most stage, and no slot. When there
      // are none, both limits grow by one and the search repeats. Every 30 attempts the limits
      // also grow, so repeated rejected picks widen the pool.
      while(!found) {
         boolean picked = false;
         int candidates = 0;

         for(int i = 0; i < 28; ++i) {
            if (levelCap >= missions[i].getLevel() && stage >= missions[i].getStage() && activeSlots[0] != i && activeSlots[1] != i && activeSlots[2] != i) {
               ++candidates;
               picked = true;
               activeSlots[slot] = i;
            }
         }

         // Several candidates: pick one of them at random
         if (candidates > 1) {
            activeSlots[slot] = -1;
            // choice counts down over matching missions in index order: with 3 candidates and
            // choice 1, the first match lowers it to 0 and the second match is taken.
            int choice = RandomUtil.nextInt(candidates);

            for(int i = 0; i < 28; ++i) {
               if (levelCap >= missions[i].getLevel() && stage >= missions[i].getStage() && activeSlots[0] != i && activeSlots[1] != i && activeSlots[2] != i) {
                  if (choice == 0) {
                     picked = true;
                     activeSlots[slot] = i;
                     break;
                  }

                  --choice;
               }
            }
         }

         // A pick is rejected if another slot holds it, if it is mission 1 while
         // CareerSave.scoreGoal is 0, if it is mission 4 after level 0, or if isSelectable refuses
         // it. A rejected pick sends the loop back for another random choice. An accepted mission
         // 1 takes scoreGoal as its goal.
         if (picked) {
            boolean valid = true;

            for(int other = 0; other < 3; ++other) {
               if (other != slot) {
                  if (activeSlots[slot] == activeSlots[other]) {
                     valid = false;
                  }

                  if (activeSlots[slot] == 1 && CareerSave.scoreGoal == 0) {
                     valid = false;
                  } else if (activeSlots[slot] == 1 && CareerSave.scoreGoal > 0) {
                     missions[1].setGoal(CareerSave.scoreGoal);
                  }

                  if (activeSlots[slot] == 4 && missions[4].getLevel() > 0) {
                     valid = false;
                  }

                  if (!isSelectable(activeSlots[slot])) {
                     valid = false;
                  }
               }
            }

            if (valid) {
               found = true;
            }
         } else {
            ++levelCap;
            ++stage;
         }

         ++attempts;
         if (attempts >= 30) {
            attempts = 0;
            ++levelCap;
            ++stage;
         }
      }

   }

   /**
    * Slots outside 0 to 2 read as 0, an empty string or false instead of throwing; progress and
    * goal are truncated to int.
    */
   public static int getProgress(int slot) {
      return (slot >= 0 && slot <= 2 ? (int)missions[activeSlots[slot]].getProgress() : 0);
   }

   public static int getGoal(int slot) {
      return (slot >= 0 && slot <= 2 ? (int)missions[activeSlots[slot]].getGoal() : 0);
   }

   public static int getUnit(int slot) {
      return (slot >= 0 && slot <= 2 ? missions[activeSlots[slot]].getUnit() : 0);
   }

   public static String getDescription(int slot) {
      return (slot >= 0 && slot <= 2 ? missions[activeSlots[slot]].getName() : "");
   }

   public static boolean isDone(int slot) {
      return (slot >= 0 && slot <= 2 ? missions[activeSlots[slot]].isReady() : false);
   }

   /**
    * id is matched against each mission's getMissionId, not its array index, and the first match
    * wins; progress is applied only if that mission sits in a slot.
    */
   public static void addProgress(int id, float amount) {
      int missionIndex = -1;
      for(int i = 0; i < 28; ++i) {
         if (missions[i].getMissionId() == id) {
            missionIndex = i;
            break;
         }
      }

      int slot = -1;
      for(int i = 0; i < 3; ++i) {
         if (activeSlots[i] == missionIndex) {
            slot = i;
            break;
         }
      }

      if (slot >= 0) {
         missions[activeSlots[slot]].addProgress(amount);
         // Completion is handled once per mission. The ready flag is set, the count rises, a popup
         // is queued with the one-based slot number, and refresh runs. Then whichever mission now
         // holds the slot is restarted: the new one if refresh replaced all three, otherwise the
         // mission just completed.
         if (missions[activeSlots[slot]].isComplete()) {
            if (slot >= 0 && slot < 3 && !missions[activeSlots[slot]].isReady()) {
               missions[activeSlots[slot]].setReady(true);
               ++completedCount;
               AchievementPopup.enqueue(slot + 1);
               refresh();
               missions[activeSlots[slot]].restart();
            }
         }
      }

   }

   public static void load() {
      System.out.println("Init Missions");

      // Mission objects must exist before defineMissions configures them in place.
      for(int i = 0; i < missions.length; ++i) {
         missions[i] = new Mission();
      }

      defineMissions();
      System.out.println("Load Missions");
      // Record layout: for each of the 28 missions a goal float, a progress float and a ready
      // boolean, then three slot ints, completedCount and nextIndex.
      RecordStore store = RecordStore.open("Missions");
      // With no store, the configured defaults stand and loaded is set, so a later save creates
      // the record.
      if (store == null) {
         System.out.println("No Missions store!!!!!!!!!!!!!!!!!!!!!!!");
         loaded = true;
         defineMissions();
      } else {
         try {
            DataInputStream stream = store.openInputStream();
            if (stream != null && stream.available() > 0) {
               for(int i = 0; i < 28; ++i) {
                  missions[i].setGoal(stream.readFloat());
                  missions[i].setProgress(stream.readFloat());
                  missions[i].setReady(stream.readBoolean());
               }

               for(int i = 0; i < 3; ++i) {
                  activeSlots[i] = stream.readInt();
               }

               completedCount = stream.readInt();
               nextIndex = stream.readInt();

               // the mission levels follow; a record saved without them keeps level 0
               for(int i = 0; i < 28 && stream.available() > 0; ++i) {
                  missions[i].setLevel(stream.readInt());
               }
            }

            store.close();
            loaded = true;
         } catch (Exception e) {
            // A failed read reconfigures every mission and clears the slots, and loaded is still
            // set.
            defineMissions();
            loaded = true;
         }

      }
   }

   public static void save() {
      // save refuses to run before load, so unloaded defaults never overwrite the stored record.
      if (!loaded) {
         System.out.println("No Missions loaded!!!!!!!!!!!!!!!!!!!!!!!");
      } else {
         RecordStore store = RecordStore.openWrite("Missions");
         if (store != null) {
            try {
               DataOutputStream stream = store.openOutputStream();

               for(int i = 0; i < 28; ++i) {
                  stream.writeFloat(missions[i].getGoal());
                  stream.writeFloat(missions[i].getProgress());
                  stream.writeBoolean(missions[i].isReady());
               }

               for(int i = 0; i < 3; ++i) {
                  stream.writeInt(activeSlots[i]);
               }

               stream.writeInt(completedCount);
               stream.writeInt(nextIndex);

               // Levels go last, matching the optional trailing block that load reads while bytes
               // remain.
               for(int i = 0; i < 28; ++i) {
                  stream.writeInt(missions[i].getLevel());
               }
               store.close();
            } catch (IOException e) {
            }

         }
      }
   }
}
