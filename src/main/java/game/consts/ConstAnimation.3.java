package game.consts;

public interface ConstAnimation {

    /**
     * Each entry holds one row of image names per variant, and the three variants differ only by
     * their s_, w_ or wg_ prefix. The entry order must stay in step with campaign_matrix_list,
     * since both are indexed by the same slot, from 0 for the background to 15 for the legend
     * text.
     */
    String[][][] campaign_res_list = new String[][][]{
            //关数选择界面-背景
            {
                    {"s_Select-campaign_back"},
                    {"w_Select-campaign_back"},
                    {"wg_Select-campaign_back"}
            },
            //关数选择界面-Bbox
            {
                    {"s_Select-campaign_Bbox"},
                    {"w_Select-campaign_Bbox"},
                    {"wg_Select-campaign_Bbox"}
            },
            //关数选择界面-标题
            {
                    {"s_Select-campaign_Word_camCn1", "s_Select-campaign_Word_camCn2", "s_Select-campaign_Word_camEn"},
                    {"w_Select-campaign_Word_camCn1", "w_Select-campaign_Word_camCn2", "w_Select-campaign_Word_camEn"},
                    {"wg_Select-campaign_Word_camCn1", "wg_Select-campaign_Word_camCn2", "wg_Select-campaign_Word_camEn"}
            },
            //关数选择界面-图1
            {
                    {"s_thumbnail_01"},
                    {"w_thumbnail_01"},
                    {"wg_thumbnail_01"}
            },
            //关数选择界面-图2
            {
                    {"s_thumbnail_02"},
                    {"w_thumbnail_02"},
                    {"wg_thumbnail_02"}
            },
            //关数选择界面-图3
            {
                    {"s_thumbnail_03"},
                    {"w_thumbnail_03"},
                    {"wg_thumbnail_03"}
            },
            //关数选择界面-图4
            {
                    {"s_thumbnail_04"},
                    {"w_thumbnail_04"},
                    {"wg_thumbnail_04"}
            },
            //关数选择界面-图5
            {
                    {"s_thumbnail_05"},
                    {"w_thumbnail_05"},
                    {"wg_thumbnail_05"}
            },
            //关数选择界面-图6
            {
                    {"s_thumbnail_06"},
                    {"w_thumbnail_06"},
                    {"wg_thumbnail_06"}
            },
            //关数选择界面-图7
            {
                    {"s_thumbnail_07"},
                    {"w_thumbnail_07"},
                    {"wg_thumbnail_07"}
            },
            //关数选择界面-图8
            {
                    {"s_thumbnail_08"},
                    {"w_thumbnail_08"},
                    {"wg_thumbnail_08"}
            },
            //关数选择界面-背景附加
            {
                    {"s_Select-campaign_back_jia"},
                    {"w_Select-campaign_back_jia"},
                    {"wg_Select-campaign_back_jia"}
            },
            //关数选择界面-提示点
            {
                    {"s_Select-campaign_clew"},
                    {"w_Select-campaign_clew"},
                    {"wg_Select-campaign_clew"}
            },
            //关数选择界面-关羽转
            {
                    {"s_guanyuzhuan"},
                    {"w_guanyuzhuan"},
                    {"wg_guanyuzhuan"}
            },
            //关数选择界面-难度标识栏
            {
                    {"s_difficulty_bar"},
                    {"w_difficulty_bar"},
                    {"wg_difficulty_bar"}
            },
            //关数选择界面-传说文字
            {
                    {"Lengend_of_guanyu_word"},
                    {"Lengend_of_xiahoudun_word"},
                    {"Lengend_of_ganning_word"}
            },
    };

    /**
     * Interface fields are implicitly public, static and final, so this table is built once, when
     * the interface is first initialised. The final only fixes the reference, so callers can still
     * change the arrays inside.
     */
    short[][][][] campaign_matrix_list = begin$campaign_matrix_list();

    /**
     * Builds one entry per slot of campaign_res_list, 16 in all. Each entry is an array of frame
     * lists, and each frame is a short[4]. In every frame, [0] and [1] hold a width and height
     * that stay the same within a slot. [2] and [3] are offsets that grow by that width or height
     * from frame to frame. Any element that is not set stays 0.
     */
    static short[][][][] begin$campaign_matrix_list() {
        // The length 16 has to match the number of entries in campaign_res_list. A slot left unset
        // here would stay null.
        short[][][][] matrices = new short[16][][][];

        // 关数选择界面-背景
        short[][][] bg = new short[1][][];
        {
            // A single frame whose size, 480 by 320, matches the 320 height of the extra
            // background strip below.
            short[][] frames = new short[1][];
            {
                short[] frame = new short[4];
                frame[0] = 480;
                frame[1] = 320;
                frames[0] = frame;
            }
            bg[0] = frames;
        }
        matrices[0] = bg;

        // 关数选择界面-Bbox
        short[][][] bbox = new short[1][][];
        {
            // Two frames of the same 262 by 32 cell. The second has offset [3] = 32, one cell
            // height below the first.
            short[][] frames = new short[2][];
            {
                short[] frame = new short[4];
                frame[0] = 262;
                frame[1] = 32;
                frames[0] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 262;
                frame[1] = 32;
                // 32 is one full frame height, so this frame is the cell directly under frame 0.
                frame[3] = 32;
                frames[1] = frame;
            }
            bbox[0] = frames;
        }
        matrices[1] = bbox;

        // 关数选择界面-标题
        short[][][] title = new short[3][][];
        {
            // Fourteen 14-pixel-high cells. Offset [3] runs 0, 14, 28 … 182, which is k × 14 for
            // frame k, and the last cell ends at 182 + 14 = 196.
            short[][] frames = new short[14][];
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frames[0] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 14;
                frames[1] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 28;
                frames[2] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 42;
                frames[3] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 56;
                frames[4] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 70;
                frames[5] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 84;
                frames[6] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 98;
                frames[7] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 112;
                frames[8] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 126;
                frames[9] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 140;
                frames[10] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 154;
                frames[11] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 168;
                frames[12] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 182;
                frames[13] = frame;
            }
            // This block and the next one share the 66 width. The third block uses 148. That gives
            // three frame lists, one for each of the three image names in every title row of
            // campaign_res_list.
            title[0] = frames;
        }
        {
            short[][] frames = new short[14][];
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frames[0] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 14;
                frames[1] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 28;
                frames[2] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 42;
                frames[3] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 56;
                frames[4] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 70;
                frames[5] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 84;
                frames[6] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 98;
                frames[7] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 112;
                frames[8] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 126;
                frames[9] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 140;
                frames[10] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 154;
                frames[11] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 168;
                frames[12] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 66;
                frame[1] = 14;
                frame[3] = 182;
                frames[13] = frame;
            }
            title[1] = frames;
        }
        {
            // This list is wider than the first two, 148 against 66, but it keeps the same
            // 14-frame, 14-pixel vertical step.
            short[][] frames = new short[14][];
            {
                short[] frame = new short[4];
                frame[0] = 148;
                frame[1] = 14;
                frames[0] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 148;
                frame[1] = 14;
                frame[3] = 14;
                frames[1] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 148;
                frame[1] = 14;
                frame[3] = 28;
                frames[2] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 148;
                frame[1] = 14;
                frame[3] = 42;
                frames[3] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 148;
                frame[1] = 14;
                frame[3] = 56;
                frames[4] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 148;
                frame[1] = 14;
                frame[3] = 70;
                frames[5] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 148;
                frame[1] = 14;
                frame[3] = 84;
                frames[6] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 148;
                frame[1] = 14;
                frame[3] = 98;
                frames[7] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 148;
                frame[1] = 14;
                frame[3] = 112;
                frames[8] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 148;
                frame[1] = 14;
                frame[3] = 126;
                frames[9] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 148;
                frame[1] = 14;
                frame[3] = 140;
                frames[10] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 148;
                frame[1] = 14;
                frame[3] = 154;
                frames[11] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 148;
                frame[1] = 14;
                frame[3] = 168;
                frames[12] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 148;
                frame[1] = 14;
                frame[3] = 182;
                frames[13] = frame;
            }
            title[2] = frames;
        }
        matrices[2] = title;

        // 关数选择界面-图1
        short[][][] img1 = new short[1][][];
        {
            // All eight thumbnail slots, indices 3 to 10, share the same single 259 by 173 frame
            // at offset 0.
            short[][] frames = new short[1][];
            {
                short[] frame = new short[4];
                frame[0] = 259;
                frame[1] = 173;
                frames[0] = frame;
            }
            img1[0] = frames;
        }
        matrices[3] = img1;

        // 关数选择界面-图2
        short[][][] img2 = new short[1][][];
        {
            short[][] frames = new short[1][];
            {
                short[] frame = new short[4];
                frame[0] = 259;
                frame[1] = 173;
                frames[0] = frame;
            }
            img2[0] = frames;
        }
        matrices[4] = img2;

        // 关数选择界面-图3
        short[][][] img3 = new short[1][][];
        {
            short[][] frames = new short[1][];
            {
                short[] frame = new short[4];
                frame[0] = 259;
                frame[1] = 173;
                frames[0] = frame;
            }
            img3[0] = frames;
        }
        matrices[5] = img3;

        // 关数选择界面-图4
        short[][][] img4 = new short[1][][];
        {
            short[][] frames = new short[1][];
            {
                short[] frame = new short[4];
                frame[0] = 259;
                frame[1] = 173;
                frames[0] = frame;
            }
            img4[0] = frames;
        }
        matrices[6] = img4;

        // 关数选择界面-图5
        short[][][] img5 = new short[1][][];
        {
            short[][] frames = new short[1][];
            {
                short[] frame = new short[4];
                frame[0] = 259;
                frame[1] = 173;
                frames[0] = frame;
            }
            img5[0] = frames;
        }
        matrices[7] = img5;

        // 关数选择界面-图6
        short[][][] img6 = new short[1][][];
        {
            short[][] frames = new short[1][];
            {
                short[] frame = new short[4];
                frame[0] = 259;
                frame[1] = 173;
                frames[0] = frame;
            }
            img6[0] = frames;
        }
        matrices[8] = img6;

        // 关数选择界面-图7
        short[][][] img7 = new short[1][][];
        {
            short[][] frames = new short[1][];
            {
                short[] frame = new short[4];
                frame[0] = 259;
                frame[1] = 173;
                frames[0] = frame;
            }
            img7[0] = frames;
        }
        matrices[9] = img7;

        // 关数选择界面-图8
        short[][][] img8 = new short[1][][];
        {
            short[][] frames = new short[1][];
            {
                short[] frame = new short[4];
                frame[0] = 259;
                frame[1] = 173;
                frames[0] = frame;
            }
            img8[0] = frames;
        }
        matrices[10] = img8;

        // 关数选择界面-背景附加
        short[][][] backJia = new short[1][][];
        {
            short[][] frames = new short[1][];
            {
                // 198 wide and 320 high, the same height as the 480 by 320 background in slot 0.
                short[] frame = new short[4];
                frame[0] = 198;
                frame[1] = 320;
                frames[0] = frame;
            }
            backJia[0] = frames;
        }
        matrices[11] = backJia;

        // 关数选择界面-提示点
        short[][][] clew = new short[1][][];
        {
            // This is the only slot that steps horizontally. Frame 1 sets [2] = 23, one frame
            // width, where the other slots step [3].
            short[][] frames = new short[2][];
            {
                short[] frame = new short[4];
                frame[0] = 23;
                frame[1] = 34;
                frames[0] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 23;
                frame[1] = 34;
                // 23 equals the frame width, so this frame is the cell just to the right of frame
                // 0.
                frame[2] = 23;
                frames[1] = frame;
            }
            clew[0] = frames;
        }
        matrices[12] = clew;

        // 关数选择界面-关羽转
        short[][][] guanyuzhuan = new short[1][][];
        {
            // Six 18-pixel-high cells. The offsets come out of order (36, 72, 0, 54, 90, 18), so
            // the array order, not the offset, decides which cell each frame index shows. Sorting
            // these frames would change the sequence.
            short[][] frames = new short[6][];
            {
                short[] frame = new short[4];
                frame[0] = 165;
                frame[1] = 18;
                frame[3] = 36;
                frames[0] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 165;
                frame[1] = 18;
                frame[3] = 72;
                frames[1] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 165;
                frame[1] = 18;
                frames[2] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 165;
                frame[1] = 18;
                frame[3] = 54;
                frames[3] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 165;
                frame[1] = 18;
                frame[3] = 90;
                frames[4] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 165;
                frame[1] = 18;
                frame[3] = 18;
                frames[5] = frame;
            }
            guanyuzhuan[0] = frames;
        }
        matrices[13] = guanyuzhuan;

        // 关数选择界面-难度标识栏
        short[][][] difficultyBar = new short[1][][];
        {
            // Three 28-pixel-high cells at offsets 0, 28 and 56, one frame per cell.
            short[][] frames = new short[3][];
            {
                short[] frame = new short[4];
                frame[0] = 184;
                frame[1] = 28;
                frames[0] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 184;
                frame[1] = 28;
                frame[3] = 28;
                frames[1] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 184;
                frame[1] = 28;
                frame[3] = 56;
                frames[2] = frame;
            }
            difficultyBar[0] = frames;
        }
        matrices[14] = difficultyBar;

        // 关数选择界面-传说文字
        short[][][] lengendOf = new short[1][][];
        {
            // Three 36-pixel-high cells in the order 36, 72, 0, so frame 0 is the middle cell, not
            // the top one. The resource rows for this slot carry different names per variant
            // rather than a shared name with a prefix.
            short[][] frames = new short[3][];
            {
                short[] frame = new short[4];
                frame[0] = 260;
                frame[1] = 36;
                frame[3] = 36;
                frames[0] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 260;
                frame[1] = 36;
                frame[3] = 72;
                frames[1] = frame;
            }
            {
                short[] frame = new short[4];
                frame[0] = 260;
                frame[1] = 36;
                frames[2] = frame;
            }
            lengendOf[0] = frames;
        }
        matrices[15] = lengendOf;

        // Only slot 2 has more than one frame list. Every other slot has exactly one, even though
        // campaign_res_list gives three variant rows for each slot.
        return matrices;
    }

}
