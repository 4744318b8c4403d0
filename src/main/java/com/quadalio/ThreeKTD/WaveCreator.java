/*
 * Drives enemy spawning for one level from a table read through ExcelReader. Each int row is a
 * sub-wave, and rows sharing a TIMES value form one wave. A caller must call startNewWave to open
 * a wave. Then update counts elapsed time in whole seconds to wait out each row's PREPARE delay,
 * spawns its ENEMY_AMOUNT enemies through LGame.instance.generateEnemy, and moves cur_row down the
 * table until the next row belongs to another wave. cur_times, cur_row and the spawn counters are
 * shared by update, startNewWave and restart, and the query methods read them to report remaining,
 * upcoming and total waves. Mode 0 finishes the game after the last wave, while mode 1 loops the
 * table and counts passes in cyc_count.
 */
package com.quadalio.ThreeKTD;

import engine.components.KComponent;

import game.data.ExcelReader;
import game.tool.Trace;

import java.io.IOException;

public class WaveCreator extends KComponent {
    private static final String tag = "WaveCreator";
    /**
     * Column indexes into each row of cur_level_enemy_info.
     */
    public static final int TIMES = 0,
            ENEMY_KIND = 1,
            ENEMY_AMOUNT = 2,
            ENEMY_SPACE = 3,
            PREPARE = 4,
            ENEMY_PROMOTE = 5,
            MULTIENEMY = 6;
    /**
     * Raw string cells as returned by ExcelReader; after loading they are read only for the wave
     * total in getCurWaveCount and getTotalWaves.
     */
    private String[][] levelInfo;
    /**
     * Row whose enemies update is spawning; it advances only inside update, or is set by restart.
     */
    private int cur_row = 0;
    /**
     * Wave last opened by startNewWave, 0 before the first one; in mode 1 it stays within the
     * table's waves and cyc_count holds the finished passes.
     */
    private int cur_times = 0;
    /**
     * millisecond carries the partial second between update calls, main_second counts whole
     * seconds since the row began, and space_second counts seconds since the last spawn.
     * millisecond_nextwave adds up the time spent since spawning began and is cleared whenever
     * spawning is off.
     */
    private int millisecond = 0,
            millisecond_nextwave = 0,
            main_second = 0,
            space_second = 0;
    /**
     * Milliseconds between two clock reads in startNewWave, added to every countdown from
     * nextWaveTime.
     */
    private int runtimes;

    private int[][] cur_level_enemy_info;
    private boolean isNextWaveBoss = false;
    private int prepare = 0;
    /**
     * True while the current wave has not yet spawned its first enemy; that first spawn skips the
     * ENEMY_SPACE wait.
     */
    private boolean isTimesFrist = true;
    private int curTimes_EnemyNum = 0;  //当前波次的怪物数量
    private int curRows_EnemyNum = 0;  //当前生成的粗略暂时怪物总量
    /**
     * Gate for update and nextWaveTime: set by startNewWave, cleared when the last row of a wave
     * has finished spawning.
     */
    private boolean isCanOutEnemy = false;
    private int gameMode;
    /**
     * Complete passes through the table in mode 1.
     */
    private int cyc_count = 0;

    /**
     * Loads the table before the mode is stored; no wave is active until startNewWave is called.
     */
    public WaveCreator(int level, int mode) {
        loadWaveData(level);
        this.gameMode = mode;
        cyc_count = 0;
    }

    /**
     * Maps LGame.instance.country 0, 1 or 2 to the same file index; any other value logs an error
     * and falls back to 0.
     */
    public int getFileIndex() {
        int index;
        switch (LGame.instance.country) {
            case 0:
                index = 0;
                break;
            case 1:
                index = 1;
                break;
            case 2:
                index = 2;
                break;
            default:
                index = 0;
                Trace.ePrintln("WaveCreator.getFileIndex", "error country");
        }

        return index;
    }

    /**
     * Reads sheet number level from the country's file for levels 0 through 6; any other level, or
     * an IOException, leaves levelInfo unassigned before the conversion below.
     */
    private void loadWaveData(int level) {
        switch (level) {
            case 0:
                try {
                    levelInfo = ExcelReader.getData(getFileIndex(), 0, null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    levelInfo = ExcelReader.getData(getFileIndex(), 1, null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    levelInfo = ExcelReader.getData(getFileIndex(), 2, null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    levelInfo = ExcelReader.getData(getFileIndex(), 3, null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    levelInfo = ExcelReader.getData(getFileIndex(), 4, null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    levelInfo = ExcelReader.getData(getFileIndex(), 5, null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    levelInfo = ExcelReader.getData(getFileIndex(), 6, null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }

        // All spawn logic reads this int copy, indexed by the column constants.
        cur_level_enemy_info = ExcelReader.toInt(levelInfo);
    }

    /**
     * Jumps to a 1-based wave without spawning: cur_times is set to the wave before it, so the
     * next startNewWave opens the requested one.
     */
    public void restart(int wave) {
        millisecond = 0;
        main_second = 0;
        space_second = 0;
        curTimes_EnemyNum = 0;  //当前波次的怪物数量
        curRows_EnemyNum = 0;  //当前生成的粗略暂时怪物总量

        this.cur_times = wave - 1;

        // A wave number past the table is split into passes and a position inside the pass: with
        // 10 waves and wave 23, cur_times 22 gives cyc_count 2 and cur_times 2, so table wave 3
        // comes next.
        if (this.gameMode == 1) {
            cyc_count = cur_times / cur_level_enemy_info[cur_level_enemy_info.length - 1][TIMES];
            cur_times = cur_times % cur_level_enemy_info[cur_level_enemy_info.length - 1][TIMES];
        }

        // Places update at the first row of the coming wave.
        this.cur_row = getCur_Row(cur_times + 1);
    }

    /**
     * Returns the first row whose TIMES equals index, or 0 when none matches.
     */
    public int getCur_Row(int index) {
        int reuslt = 0;

        for (int i = 0; i < cur_level_enemy_info.length; i++) {
            if (cur_level_enemy_info[i][TIMES] == index) {
                reuslt = i;
                break;
            }
        }

        return reuslt;
    }

    public void startNewWave() {
        // In mode 0, calling this after the last wave ends the game instead of starting another.
        // In mode 1, cur_times wraps to 0 first and cyc_count counts the finished pass, so the
        // next wave is 1 of the next pass.
        if (cur_times == cur_level_enemy_info[cur_level_enemy_info.length - 1][TIMES] &&
                this.gameMode == 0) {
            LGame.instance.finishAllWave();
        } else {
            if (cur_times == cur_level_enemy_info[cur_level_enemy_info.length - 1][TIMES] &&
                    this.gameMode == 1) {
                cur_times = 0;
                cyc_count++;
            }

            curTimes_EnemyNum = 0;  //当前波次的怪物数量
            // runtimes is the gap between these two reads, which enclose only the counter
            // increment and the flag change.
            long startNewWave_Time = System.currentTimeMillis();
            // cur_row is not moved here; update already left it at this wave's first row when the
            // previous wave finished.
            cur_times++;
            isCanOutEnemy = true;
            long endNewWave_Time = System.currentTimeMillis();
            runtimes = (int) (endNewWave_Time - startNewWave_Time);
        }
    }

    @Override
    public void dispose() {
        // Once both tables are cleared, any later call that indexes them throws a
        // NullPointerException.
        super.dispose();
        levelInfo = null;
        cur_level_enemy_info = null;
    }

    @Override
    public void update(long duration) {
        super.update(duration);

        if (isCanOutEnemy) {
            // Both counters grow only while spawning is enabled; the else branch at the end clears
            // millisecond_nextwave otherwise.
            millisecond += duration;
            millisecond_nextwave += duration;
            // Everything below works in whole seconds, so row delays are integer-divided: PREPARE
            // 40 gives 40 / 15 = 2 seconds.
            if (millisecond >= 1000) {
                millisecond = (int) (millisecond % duration);
                main_second++;
                // table timings are given in frames at 15 fps
                if (main_second >= (cur_level_enemy_info[cur_row][PREPARE] / 15)) {
                    // The first enemy of a wave spawns as soon as the prepare delay has passed.
                    if (isTimesFrist) {
                        isTimesFrist = false;
                        LGame.instance.generateEnemy(cur_level_enemy_info[cur_row][ENEMY_KIND], cur_level_enemy_info[cur_row][ENEMY_PROMOTE] == 1);
                        curRows_EnemyNum += 1;
                        curTimes_EnemyNum += 1;
                    } else {
                        // Later enemies need space_second to reach ENEMY_SPACE / 15 and the row to
                        // have enemies left; space_second is not reset between rows of one wave.
                        space_second++;

                        if (space_second >= (cur_level_enemy_info[cur_row][ENEMY_SPACE] / 15) &&
                                curRows_EnemyNum < cur_level_enemy_info[cur_row][ENEMY_AMOUNT]) {
                            LGame.instance.generateEnemy(cur_level_enemy_info[cur_row][ENEMY_KIND], cur_level_enemy_info[cur_row][ENEMY_PROMOTE] == 1);
                            curRows_EnemyNum += 1;
                            curTimes_EnemyNum += 1;
                            space_second = 0;
                        }


                        // When a row is done, a next row in the same wave continues without the
                        // first-spawn path. A row of another wave stops spawning until
                        // startNewWave reopens it.
                        if (curRows_EnemyNum == cur_level_enemy_info[cur_row][ENEMY_AMOUNT]) {
                            if (cur_row < cur_level_enemy_info.length - 1) {
                                if (cur_level_enemy_info[cur_row][0] == cur_level_enemy_info[cur_row + 1][0])
                                    isTimesFrist = false;
                                else {
                                    isTimesFrist = true;
                                    isCanOutEnemy = false;
                                }

                                // main_second restarts so the new row waits out its own PREPARE
                                // delay.
                                main_second = 0;
                                curRows_EnemyNum = 0;
                                cur_row++;
                            } else {
                                isCanOutEnemy = false;
                                // In mode 1, when the last row of the table finishes on the final
                                // wave, the table wraps to row 0; startNewWave counts the pass.
                                if (cur_times == cur_level_enemy_info[cur_level_enemy_info.length - 1][0] &&
                                        this.gameMode == 1) {
                                    main_second = 0;
                                    cur_row = 0;
                                    curRows_EnemyNum = 0;
                                    isTimesFrist = true;
                                }
                            }
                        }
                    }
                }
            }
        } else
            millisecond_nextwave = 0;
    }

    /**
     * In mode 1 the finished passes are added to the position in the table: with 10 waves,
     * cyc_count 2 and cur_times 3 this gives 23.
     */
    public int getCurWaveCount() {
        return gameMode == 1 ? cur_times +
                cyc_count * Integer.parseInt(levelInfo[levelInfo.length - 1][0]) : cur_times;
    }

    /**
     * Read from the TIMES cell of the last row, so the table must end with its highest wave
     * number.
     */
    public int getTotalWaves() {
        return Integer.parseInt(levelInfo[levelInfo.length - 1][0]);
    }

    /**
     * Milliseconds until the coming wave starts spawning. It is 0 when spawning is off, when the
     * wait is already over, or when the current wave has no enemies left.
     */
    public int nextWaveTime() {
        int fps = 15;
        int result = 0;

        if (!isCanOutEnemy)
            result = 0;
        else {
            // For wave 1, row 0 supplies the delay: PREPARE 45 gives 45 / 15 * 1000 = 3000 ms plus
            // runtimes, less the time already spent.
            if (cur_times == 1) {
                result = (int) ((cur_level_enemy_info[cur_times - 1][PREPARE] / (float) fps) * 1000 +
                        runtimes);

                if ((result - millisecond_nextwave) <= 0)
                    return result = 0;
                else
                    result -= millisecond_nextwave;
            } else {
                // Once the current wave has spawned all its enemies, the countdown reads 0.
                if (cur_times == 1 || remainEnemyCount() == 0)
                    return result = 0;
                else {
                    // Otherwise the first row of the following wave supplies the delay; if no such
                    // row exists, the result stays 0.
                    for (int i = 0; i < cur_level_enemy_info.length; i++) {
                        if (cur_level_enemy_info[i][TIMES] == cur_times + 1) {
                            result = (int) (cur_level_enemy_info[i][PREPARE] / (float) fps * 1000 +
                                    runtimes);

                            if ((result - millisecond_nextwave) <= 0) {
                                return result = 0;
                            } else
                                result -= millisecond_nextwave;

                            break;
                        }
                    }
                }
            }
        }


        return result;
    }

    /**
     * Sums ENEMY_AMOUNT over the run of rows for the current wave, stopping once the following row
     * has another wave number, then subtracts the enemies already spawned. Rows of 5 and 4 with 6
     * spawned leave 3.
     */
    public int remainEnemyCount() {
        int result = 0;

        for (int i = 0; i < cur_level_enemy_info.length; i++) {
            if (cur_level_enemy_info[i][TIMES] == cur_times) {
                result += cur_level_enemy_info[i][2];
                if (i < cur_level_enemy_info.length - 1 &&
                        cur_level_enemy_info[i + 1][TIMES] != cur_times) {
                    break;
                }
            }
        }
        return result - curTimes_EnemyNum;
    }

    /**
     * Same sum for the wave after the current one; it is 0 while the current wave is the table's
     * last, in either mode.
     */
    public int nextWaveCount() {
        int result = 0;

        if (cur_times != cur_level_enemy_info[cur_level_enemy_info.length - 1][TIMES]) {
            for (int i = 0; i < cur_level_enemy_info.length; i++) {
                if (cur_level_enemy_info[i][TIMES] == cur_times + 1) {
                    result += cur_level_enemy_info[i][2];
                    if (i < cur_level_enemy_info.length - 1 &&
                            cur_level_enemy_info[i + 1][TIMES] != cur_times + 1) {
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * True as soon as any row of the next wave has ENEMY_KIND 8 or more; false while the current
     * wave is the table's last.
     */
    public boolean nextWaveBoss() {
        boolean result = false;

        if (cur_times != cur_level_enemy_info[cur_level_enemy_info.length - 1][TIMES]) {
            for (int i = 0; i < cur_level_enemy_info.length; i++) {
                if (cur_level_enemy_info[i][TIMES] == cur_times + 1) {
                    if (cur_level_enemy_info[i][ENEMY_KIND] >= 8) {
                        result = true;
                        break;
                    }

                    if (i < cur_level_enemy_info.length - 1 &&
                            cur_level_enemy_info[i + 1][TIMES] != cur_times + 1) {
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Distinct enemy kinds of the whole table in ascending order, so kinds 3, 1, 3, 2 give 1, 2,
     * 3. The table needs at least one row, since temp_[0] is read.
     */
    public int[] getEnemyTypes() {
        int[] temp_data = new int[cur_level_enemy_info.length];
        for (int i = 0; i < cur_level_enemy_info.length; i++) {
            temp_data[i] = cur_level_enemy_info[i][ENEMY_KIND];
        }
        // temp_ is the same array, so sorting and removing duplicates happen in place.
        int[] temp_ = temp_data;

        for (int k = 0; k < temp_.length; k++) {
            for (int j = k; j < temp_.length; j++) {
                if (temp_[k] > temp_[j]) {
                    int temp = temp_[k];
                    temp_[k] = temp_[j];
                    temp_[j] = temp;
                }
            }
        }

        // Unique values are packed to the front, and index ends as their count.
        int index = 1;
        int last = temp_[0];
        for (int ii = 1; ii < temp_.length; ii++) {
            if (last != temp_[ii]) {
                temp_[index] = temp_[ii];
                last = temp_[index];
                index++;
            }
        }

        temp_data = new int[index];
        System.arraycopy(temp_, 0, temp_data, 0, temp_data.length);
        temp_ = null;
        return temp_data;
    }

    /**
     * Counts every row with this wave number, not only adjacent ones, and sizes the array filled
     * below.
     */
    private int getWaveSubWaveNum(int waveNum) {
        int subWaveNum = 0;

        for (int i = 0; i < this.cur_level_enemy_info.length; i++)
            if (this.cur_level_enemy_info[i][TIMES] == waveNum)
                subWaveNum++;

        return subWaveNum;
    }

    /**
     * Kind of each row of the current wave in table order, with duplicates kept.
     */
    public int[] getCurrentWaveEnemyTypes() {
        int subWaveNum = this.getWaveSubWaveNum(this.cur_times);

        int i, index = 0;
        int[] data = new int[subWaveNum];

        for (i = 0; i < this.cur_level_enemy_info.length; i++)
            if (this.cur_level_enemy_info[i][TIMES] == this.cur_times) {
                data[index] = this.cur_level_enemy_info[i][ENEMY_KIND];
                index++;
            }

        return data;
    }
}
