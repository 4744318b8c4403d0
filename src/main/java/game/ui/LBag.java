/*
 * Runs the bag and hero-selection screen as a Level. perform loads animations and digit fonts,
 * fades in, then loops: it waits for pointer input and dispatches it until the player opens the
 * store, starts the game with a hero or backs out. The pointer handlers turn touch positions into
 * numeric focus ids through getFocus. doKeyEvent acts on that id according to game_state, where 2
 * is hero choice and 1 is the bag opened for the chosen hero. Bag slots, stack counts and each
 * hero's worn equip and mount live in DataManager.instance and are saved after changes. Drawing
 * reads the same focus, page and selection fields that the input code writes.
 */
package game.ui;

import com.quadalio.ThreeKTD.Hero;
import com.quadalio.ThreeKTD.LMain;
import com.quadalio.ThreeKTD.SoundManager;

import engine.components.Animatable;
import engine.components.AnimatableObject;
import engine.components.AnimationAlpha;
import engine.components.AnimationEndListener;
import engine.components.AnimationOnDrawListener;
import engine.components.AnimationTranslate;
import engine.components.NumberDictionary;

import framework.ui.Graphics;
import framework.ui.Level;
import framework.ui.ProgressEx;

import game.consts.Const;
import game.consts.ConstAnimation;
import game.data.DataManager;
import game.tool.Trace;
import game.tool.UT;

import java.lang.reflect.Array;

/**
 * Implements Animatable itself, so the fade-in and fade-out AnimationAlpha objects drive this
 * level's alpha and the paint calls can take the level as their parent. Position is pinned at 0, 0
 * and scale at 1. Every screen position and size used below comes from the bag_coord table (also
 * read as Const.bag_coord), from setting_coord and from ConstAnimation.matrix_list.
 */
public class LBag extends Level implements Const, Animatable, ConstAnimation {
    /**
     * Focus ids returned by getFocus and consumed by doKeyEvent. The switches use the literal
     * values, so these constants document the numbering. Ids 2..9 are the eight visible bag slots,
     * with slot = id - 2. Ids 12 and 13 are the worn equip and worn mount slots. Ids 14..21 are
     * hero cards, with hero id = focus - 13: 14 is hero 1 and 21 is hero 8. Ids 10 and 11 are
     * previous and next page, produced by swipes in pointerDragged.
     */
    private static final int focus_back = 0;
    private static final int focus_bag_item_0 = 2;
    private static final int focus_bag_item_1 = 3;
    private static final int focus_bag_item_2 = 4;
    private static final int focus_bag_item_3 = 5;
    private static final int focus_bag_item_4 = 6;
    private static final int focus_bag_item_5 = 7;
    private static final int focus_bag_item_6 = 8;
    private static final int focus_bag_item_7 = 9;
    private static final int focus_cur_equip = 12;
    private static final int focus_cur_mount = 13;
    private static final int focus_hero_caocao = 17;
    private static final int focus_hero_ganning = 16;
    private static final int focus_hero_guanyu = 14;
    private static final int focus_hero_liubei = 19;
    private static final int focus_hero_menghuo = 20;
    private static final int focus_hero_sunquan = 18;
    private static final int focus_hero_xiahoudun = 15;
    private static final int focus_hero_zhangjiao = 21;
    private static final int focus_open_bag = 23;
    private static final int focus_open_store = 1;
    private static final int focus_page_next = 11;
    private static final int focus_page_previous = 10;
    private static final int focus_start_game = 22;
    /**
     * game_state values. 0 holds while fading in. 2 is hero choice, set when levelFadeIn ends. 1
     * is the open bag overlay for the chosen hero. doKeyEvent, getFocus, onDraw and renderHeroFace
     * all branch on this value.
     */
    private static final int game_state_bag_select = 1;
    private static final int game_state_choose_hero = 2;
    private static final int game_state_fade_in = 0;
    private static final int page_index_1 = 0;
    private static final int page_index_2 = 1;
    private static final int page_index_3 = 2;
    private static final String tag = "KLBag";
    /**
     * Digit font for the level number drawn on each hero card by renderHeroFace. It is created in
     * loadRes with the characters 0 to 9.
     */
    private NumberDictionary heroLevel;
    private byte lan;
    /**
     * Set to this in initData. It is the Animatable parent passed to most paint calls and the
     * target of both fades, so those read and change this level's alpha.
     */
    private LBag self;
    /**
     * Counts frames; it is incremented only after the inherited update returns without throwing.
     */
    private int frames = 0;
    /**
     * When true, the wait loop in perform stops and the level fades out. From then on getFocus
     * returns -1, so later presses reach doKeyEvent with no control focused.
     */
    protected boolean levelExit = false;
    /**
     * Loading stage: 1 at construction, 2 once LoadData starts, 3 during initData and 4 after
     * start() returns. paint draws nothing until the value is 4, so the screen stays blank while
     * resources load.
     */
    private byte level_state = 1;
    private final int scrollOffset = 80;
    /**
     * Focus id captured by the latest pointer event and acted on by doKeyEvent, or -1 for nothing
     * under the pointer. focusReset sets it back to -1 after each dispatch. renderBagModel and
     * onDraw also read it as the hover position.
     */
    private int mouseFocus = -1;
    /**
     * Set by pointerReleased, or by a long enough drag, to wake the wait loop in perform. It is
     * cleared at the start of every loop pass, so a swipe that arrives while doKeyEvent is still
     * running a page slide is dropped.
     */
    private boolean hasInput = false;
    private int game_state = 0;
    /**
     * Hero whose bag is shown: 1..8 after a card is tapped, or -1 when none is chosen or after the
     * hero page is flipped. It selects which DataManager per-hero fields every switch below reads,
     * such as GuanYu_curEquipEquip or ZhangJiao_CurEquipMount.
     */
    private int choose_hero_id = -1;
    /**
     * Result of the latest getFocus hit test. It is used only to pick the pressed paint index of
     * the back, store, open-bag and start buttons. pointerReleased clears it, so buttons shown
     * pressed return to normal after the finger lifts.
     */
    private int curMouseFocus = -1;
    /**
     * Hero-card page shown, and the page count. Page 0 always lists heroes 1-3. Each later page
     * lists three entries of DataManager.instance.hero_order. LoadData sets curMaxPage from
     * buyHeroNum.
     */
    private int curChooseHero_page = 0;
    private int curMaxPage = 1;
    /**
     * Bag page drawn in the overlay. The bag array index of a slot is curPageIndex * 8 + slot,
     * used by renderBagModel, getFocus, calcAttr and procItemPressed alike.
     */
    private int curPageIndex = 0;
    private final int itemsPerPage = 8;
    /**
     * Number of 8-slot pages in the bag array, rounded up: 20 slots give 2 + 1 = 3 pages, and 16
     * give exactly 2. It is evaluated once when the level is constructed, so DataManager.instance
     * and its bagItems must already exist at that point.
     */
    private final int totalPageIndex = (DataManager.instance.bagItems.length / 8) + (DataManager.instance.bagItems.length % 8 == 0 ? 0 : 1);
    /**
     * Selected control in the bag overlay: a bag focus id 2..9, 12 for the worn equip, 13 for the
     * worn mount, or -1. A first tap stores the id here. Tapping the same id again performs the
     * action. calcAttr, onDraw and renderBagModel use it for the stat preview, the description and
     * the highlight.
     */
    private int curItemFocusIndex = -1;
    private int curDiskFrameIndex = 0;
    private int framesPerDisk = 3;
    /**
     * Digit fonts: white for values, green and red for the differences drawn by drawPlusAttr. They
     * are created in LoadData and released and nulled in dispose.
     */
    private NumberDictionary dictAtrribute_white = null;
    private NumberDictionary dictAttribute_red = null;
    private NumberDictionary dictAttribute_green = null;
    /**
     * Set by the store button in either state. perform checks it right after doKeyEvent and leaves
     * for LStore.
     */
    private boolean goStore = false;
    /**
     * Page-slide actors. They are non-null only while a bag or hero page slide runs, and onDraw
     * then renders them instead of the static page. The support actor draws the page being left
     * and the lead actor the page being entered. Both are set back to null as soon as the blocking
     * animation loop finishes.
     */
    private AnimatableObject animObjSupport = null;
    private AnimatableObject animObjLead = null;
    private AnimatableObject animHeroSupport = null;
    private AnimatableObject animHeroLead = null;
    /**
     * Cleared by the AnimationEndListener of the matching fade; levelFadeIn and levelFadeOut spin
     * until their flag drops.
     */
    private boolean fadingIn = false;
    private boolean fadingOut = false;
    /**
     * Attack, CD and speed of the chosen hero. curAttr holds the values as equipped now, and
     * newAttr the values with the selected bag item instead. calcAttr refills both every time the
     * overlay is drawn.
     */
    private int[] curAttr = new int[3];
    private int[] newAttr = new int[3];
    /**
     * Extra translation for the speed and experience block in onDraw, indexed by
     * DataManager.getLanIndex. The table has three rows, so that index has to be 0, 1 or 2 while
     * the overlay draws.
     */
    private final int[][] expCoord = {new int[]{-15, -3}, new int[]{-15, -3}, new int[]{-15, 0}};
    /**
     * Offset applied to the store button only for language index 2; onDraw translates by it and
     * straight back. It is created as zeros and not written anywhere in this class.
     */
    private final int[] enterStoreOffset = new int[2];
    private final int tranTime = 550;
    private final int shakeTime = 100;
    private int pressedFocus = -1;
    /**
     * Anchor of the current press or drag. pointerDragged measures horizontal travel from it and
     * moves it after each swipe step.
     */
    private int[] pressedPos = new int[2];
    private int arrowState = 0;
    /**
     * Alpha exposed through Animatable. The fade animations drive it between 0 and 255.
     */
    private int alpha = 255;
    /**
     * A 99 by 7 int table built with Array.newInstance, which is the same as new int[99][7], so
     * every entry starts at 0. It is public and static, shared across instances.
     */
    public static final int[][] HERO_GUANYU_DATA = (int[][]) Array.newInstance(Integer.TYPE, 99, 7);

    @Override
    public void dispose() {
        super.dispose();
        disposeRes();
        this.dictAtrribute_white.dispose();
        this.dictAtrribute_white = null;
        this.dictAttribute_red.dispose();
        this.dictAttribute_red = null;
        this.dictAttribute_green.dispose();
        this.dictAttribute_green = null;
    }

    public void loadRes() {
        // Creates the level-badge font and loads animation slots through LMain: the ranges 162-175
        // and 5-40 plus several single slots. onDraw, renderBagModel, renderHero and
        // renderHeroFace paint from these slots by index.
        this.heroLevel = new NumberDictionary("levelNum", "0123456789", 8, 12);
        for (int i = 162; i <= 175; i++) {
            LMain.loadAnimation(i);
        }
        for (int i = 5; i <= 40; i++) {
            LMain.loadAnimation(i);
        }
        LMain.loadAnimation(142);
        LMain.loadAnimation(166);
        LMain.loadAnimation(120);
        LMain.loadAnimation(190);
        LMain.loadAnimation(176);
        LMain.loadAnimation(115);
        LMain.loadAnimation(81);
    }

    public void disposeRes() {
        // Frees animation slots through LMain.disposeAnimation. perform calls it on both of its
        // exit paths before returning, and dispose calls it as well.
        Trace.println(tag, "LBag.disposeRes()");
        LMain.disposeAnimation(162);
        LMain.disposeAnimation(163);
        LMain.disposeAnimation(164);
        LMain.disposeAnimation(165);
        LMain.disposeAnimation(167);
        LMain.disposeAnimation(168);
        LMain.disposeAnimation(169);
        LMain.disposeAnimation(170);
        LMain.disposeAnimation(171);
        LMain.disposeAnimation(172);
        LMain.disposeAnimation(173);
        LMain.disposeAnimation(174);
        LMain.disposeAnimation(175);
        for (int i = 5; i <= 38; i++) {
            LMain.disposeAnimation(i);
        }
        LMain.disposeAnimation(142);
        LMain.disposeAnimation(81);
    }

    /**
     * Runs first in perform, before initData. It advances level_state, picks the hero page count,
     * loads the animations and builds the three attribute fonts the overlay draws with.
     */
    protected void LoadData(ProgressEx prog) {
        this.level_state = (byte) 2;
        // 1 to 3 bought heroes give 2 pages and 4 to 6 give 3. A count of 0, or anything above 6,
        // keeps the initial 1, so only page 0 with its three fixed heroes can be reached.
        if (DataManager.instance.buyHeroNum > 0 && DataManager.instance.buyHeroNum <= 3) {
            this.curMaxPage = 2;
        } else if (DataManager.instance.buyHeroNum > 3 && DataManager.instance.buyHeroNum <= 6) {
            this.curMaxPage = 3;
        }
        Trace.println(tag, "curMaxPage" + this.curMaxPage);
        loadRes();
        this.dictAtrribute_white = new NumberDictionary("BackPack_numW", "0123456789", 12, 16);
        this.dictAttribute_red = new NumberDictionary("BackPack_numR", "0123456789", 12, 16);
        this.dictAttribute_green = new NumberDictionary("BackPack_numG", "0123456789", 12, 16);
    }

    /**
     * Adds one item index to the shared bag and returns whether it found room. Items flagged in
     * LStore.itemUseable stack: a slot already holding the same index gets its count raised by
     * one, otherwise the first empty slot takes the item. Other items always take a fresh empty
     * slot and leave counts alone. A full bag returns false and changes nothing. It is static;
     * procCurEquipMountPressed uses it to return worn items to the bag.
     */
    public static boolean putInBag(int itemIndex) {
        Trace.println();
        // Non-stacking items take the first slot whose value is below 0: bag [3, -1, 7] puts the
        // new item in slot 1.
        if (!LStore.itemUseable[itemIndex]) {
            for (int i = 0; i < DataManager.instance.bagItems.length; i++) {
                if (DataManager.instance.bagItems[i] < 0) {
                    DataManager.instance.bagItems[i] = itemIndex;
                    Trace.println(" --put in bag:" + itemIndex, " slot:" + i);
                    return true;
                }
            }
        }
        // Stacking items look for an existing stack first, so one item index never fills two slots
        // while a stack exists.
        if (LStore.itemUseable[itemIndex]) {
            for (int i = 0; i < DataManager.instance.bagItems.length; i++) {
                if (DataManager.instance.bagItems[i] == itemIndex) {
                    DataManager.instance.bagItemCount[i] = DataManager.instance.bagItemCount[i] + 1;
                    Trace.println(" --add slot Num in bag:" + itemIndex, " slot:" + i);
                    return true;
                }
            }
            // No stack yet, so one is opened in the first free slot. The count is incremented
            // rather than set to 1, which relies on emptied slots carrying a count of 0. useItem
            // and the compaction in procItemPressed leave emptied slots that way.
            for (int i = 0; i < DataManager.instance.bagItems.length; i++) {
                if (DataManager.instance.bagItems[i] < 0) {
                    DataManager.instance.bagItems[i] = itemIndex;
                    DataManager.instance.bagItemCount[i] = DataManager.instance.bagItemCount[i] + 1;
                    Trace.println(" --put in bag:" + itemIndex, " slot:" + i);
                    return true;
                }
            }
            return false;
        }
        // Reached for non-stacking items when no slot was free.
        return false;
    }

    protected void initData(ProgressEx prog) {
        // Puts the screen into its first state: fading in, no chosen hero and no store request.
        // self is assigned here, before any fade or paint call uses it as the parent.
        this.level_state = (byte) 3;
        this.game_state = 0;
        this.self = this;
        this.goStore = false;
        this.choose_hero_id = -1;
        // start() comes from Level. level_state becomes 4 only after it returns, and paint draws
        // nothing before then.
        start();
        this.level_state = (byte) 4;
    }

    /**
     * Polled after every frame of the wait loop in perform, independent of pointer input. When
     * Level.action is 4 and the bag overlay is open, the overlay closes back to hero choice. On
     * the hero screen the level exits instead, with the same campaign adjustment as the back
     * button.
     */
    private void doNormalKey() {
        if (Level.action == 4) {
            switch (this.game_state) {
                case 1:
                    this.game_state = 2;
                    keyReset();
                    return;
                case 2:
                    // When LCampaign.cur_page is 1 and the hero for the current country index has
                    // been bought, LCampaign.currentCampaign is set to 4 before leaving. The back
                    // button in doKeyEvent does exactly the same.
                    if (LCampaign.cur_page == 1 && DataManager.instance.isBuyHero[DataManager.instance.getCountryIndex()]) {
                        LCampaign.currentCampaign = 4;
                    }
                    this.levelExit = true;
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Draws one 8-slot bag page using the given parent, so it serves both the static overlay
     * (parent self) and the sliding actors, whose parent carries the translation. Slot i sits at
     * bag_coord[0] + bag_coord[4] plus i times the steps in bag_coord[4][2] and [4][3]. Stacking
     * items also show their count. The highlighted slot gets a frame and a use or equip button,
     * whose paint index shows whether it is hovered.
     */
    private void renderBagModel(Graphics g, Animatable parent, int curPageIndex) {
        LMain.animations[162].paint(g, parent, 0, bag_coord[0][0], bag_coord[0][1]);
        // Returns at the end of the bag array, so a last page only partly backed by slots draws
        // just those. With 20 slots, page 2 draws indices 16-19 and returns at i = 4. Slots below
        // 0 draw nothing beyond the background.
        for (int i = 0; i < 8; i++) {
            int itemIndex = (curPageIndex * 8) + i;
            if (itemIndex >= DataManager.instance.bagItems.length) {
                return;
            }
            if (DataManager.instance.bagItems[itemIndex] >= 0) {
                // The item index is passed as the paint index argument of animation 142, so the
                // icon shown follows bagItems directly.
                LMain.animations[142].paint(g, parent, DataManager.instance.bagItems[itemIndex], bag_coord[0][0] + bag_coord[4][0] + (bag_coord[4][2] * i), bag_coord[0][1] + bag_coord[4][1] + (bag_coord[4][3] * i));
                // Count label for stacking items, drawn with the white font at bag_coord[22] past
                // the slot origin.
                if (LStore.itemUseable[DataManager.instance.bagItems[itemIndex]]) {
                    for (int k = 0; k < 3; k++) {
                        this.dictAtrribute_white.drawString(g, parent, Integer.toString(DataManager.instance.bagItemCount[itemIndex]), bag_coord[0][0] + bag_coord[4][0] + (bag_coord[4][2] * i) + bag_coord[22][0], bag_coord[0][1] + bag_coord[4][1] + (bag_coord[4][3] * i) + bag_coord[22][1], 2, 2, 40);
                    }
                }
                boolean focus = false;
                // Hover beats selection. While the pointer is over a bag slot or a worn slot, only
                // the hovered slot is highlighted; otherwise the stored selection is. A hovered
                // worn slot gives mouseFocus - 2 of 10 or 11, which matches no i in 0..7, so then
                // no bag slot lights up.
                if ((this.mouseFocus >= 2 && this.mouseFocus <= 9) || (this.mouseFocus >= 12 && this.mouseFocus <= 13)) {
                    if (this.mouseFocus - 2 == i) {
                        focus = true;
                    }
                } else if (this.curItemFocusIndex - 2 == i) {
                    focus = true;
                }
                if (focus) {
                    LMain.animations[165].paint(g, parent, 0, bag_coord[5][0] + (bag_coord[4][2] * i), bag_coord[5][1] + (bag_coord[4][3] * i));
                    if (LStore.itemUseable[DataManager.instance.bagItems[itemIndex]]) {
                        // Stacking items get the use button, with paint index 3 while this slot is
                        // hovered and 2 when it is only selected.
                        LMain.animations[172].paint(g, parent, this.mouseFocus - 2 == i ? 3 : 2, bag_coord[0][0] + bag_coord[4][0] + (bag_coord[4][2] * i) + bag_coord[18][0], bag_coord[0][1] + bag_coord[4][1] + (bag_coord[4][3] * i) + bag_coord[18][1]);
                    } else if (LStore.itemEquipable[DataManager.instance.bagItems[itemIndex]]) {
                        // the equip button is hidden when the item is already worn by the chosen hero
                        boolean equip = true;
                        // Mounts are compared with the chosen hero's worn mount, and other
                        // equipable items with its worn equip. With choose_hero_id -1 no case
                        // matches and the button stays visible.
                        if (LStore.itemMountable[DataManager.instance.bagItems[itemIndex]]) {
                            switch (this.choose_hero_id) {
                                case 1:
                                    if (DataManager.instance.GuanYu_CurEquipMount == DataManager.instance.bagItems[itemIndex]) {
                                        equip = false;
                                        break;
                                    }
                                    break;
                                case 2:
                                    if (DataManager.instance.XiaHouDun_CurEquipMount == DataManager.instance.bagItems[itemIndex]) {
                                        equip = false;
                                        break;
                                    }
                                    break;
                                case 3:
                                    if (DataManager.instance.GanNing_CurEquipMount == DataManager.instance.bagItems[itemIndex]) {
                                        equip = false;
                                        break;
                                    }
                                    break;
                                case 4:
                                    if (DataManager.instance.CaoCao_CurEquipMount == DataManager.instance.bagItems[itemIndex]) {
                                        equip = false;
                                        break;
                                    }
                                    break;
                                case 5:
                                    if (DataManager.instance.SunQuan_CurEquipMount == DataManager.instance.bagItems[itemIndex]) {
                                        equip = false;
                                        break;
                                    }
                                    break;
                                case 6:
                                    if (DataManager.instance.LiuBei_CurEquipMount == DataManager.instance.bagItems[itemIndex]) {
                                        equip = false;
                                        break;
                                    }
                                    break;
                                case 7:
                                    if (DataManager.instance.MengHuo_CurEquipMount == DataManager.instance.bagItems[itemIndex]) {
                                        equip = false;
                                        break;
                                    }
                                    break;
                                case 8:
                                    if (DataManager.instance.ZhangJiao_CurEquipMount == DataManager.instance.bagItems[itemIndex]) {
                                        equip = false;
                                        break;
                                    }
                                    break;
                            }
                        } else {
                            switch (this.choose_hero_id) {
                                case 1:
                                    if (DataManager.instance.GuanYu_curEquipEquip == DataManager.instance.bagItems[itemIndex]) {
                                        equip = false;
                                        break;
                                    }
                                    break;
                                case 2:
                                    if (DataManager.instance.XiaHouDun_curEquipEquip == DataManager.instance.bagItems[itemIndex]) {
                                        equip = false;
                                        break;
                                    }
                                    break;
                                case 3:
                                    if (DataManager.instance.GanNing_curEquipEquip == DataManager.instance.bagItems[itemIndex]) {
                                        equip = false;
                                        break;
                                    }
                                    break;
                                case 4:
                                    if (DataManager.instance.CaoCao_curEquipEquip == DataManager.instance.bagItems[itemIndex]) {
                                        equip = false;
                                        break;
                                    }
                                    break;
                                case 5:
                                    if (DataManager.instance.SunQuan_curEquipEquip == DataManager.instance.bagItems[itemIndex]) {
                                        equip = false;
                                        break;
                                    }
                                    break;
                                case 6:
                                    if (DataManager.instance.LiuBei_curEquipEquip == DataManager.instance.bagItems[itemIndex]) {
                                        equip = false;
                                        break;
                                    }
                                    break;
                                case 7:
                                    if (DataManager.instance.MengHuo_curEquipEquip == DataManager.instance.bagItems[itemIndex]) {
                                        equip = false;
                                        break;
                                    }
                                    break;
                                case 8:
                                    if (DataManager.instance.ZhangJiao_curEquipEquip == DataManager.instance.bagItems[itemIndex]) {
                                        equip = false;
                                        break;
                                    }
                                    break;
                            }
                        }
                        // Equip button, with paint index 1 while hovered and 0 when only selected.
                        if (equip) {
                            LMain.animations[172].paint(g, parent, this.mouseFocus - 2 == i ? 1 : 0, bag_coord[0][0] + bag_coord[4][0] + (bag_coord[4][2] * i) + bag_coord[18][0], bag_coord[0][1] + bag_coord[4][1] + (bag_coord[4][3] * i) + bag_coord[18][1]);
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts on mouseFocus after input wakes perform. In the bag state it handles back, store, bag
     * slots, page changes and the worn slots, saving the game after each item or worn-slot action.
     * In the hero state it handles back, store, hero pages, hero cards, the open-bag button and
     * the start button. Any page change plays its slide animation to the end inside this call.
     */
    private void doKeyEvent() {
        switch (this.game_state) {
            case 1:
                switch (this.mouseFocus) {
                    case 1:
                        LMain.sound.playSound(SoundManager.instance.sfx_touch, 1);
                        break;
                }
                switch (this.mouseFocus) {
                    // Back closes the overlay and returns to hero choice, dropping any item
                    // selection.
                    case 0:
                        LMain.sound.playSound(SoundManager.instance.sfx_touch, 1);
                        this.curItemFocusIndex = -1;
                        this.game_state = 2;
                        break;
                    case 1:
                        this.goStore = true;
                        LMain.sound.playSound(SoundManager.instance.sfx_touch, 1);
                        break;
                    // Bag slot ids 2..9. The first tap selects, and a second tap on the same id
                    // uses or equips the item. The game is saved straight after, whichever
                    // happened.
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        procItemPressed(this.mouseFocus, this.choose_hero_id);
                        DataManager.instance.saveGameConfigData();
                        break;
                    // Previous bag page. A slide happens only when the current page is not 0.
                    // Clearing animController first means the haveAnim loop below waits only on
                    // the four translations added here.
                    case 10:
                        this.curItemFocusIndex = -1;
                        if (this.curPageIndex != 0) {
                            this.animController.clear();
                            // The support actor shows the page being left. Its draw callback runs
                            // after curPageIndex has been decremented below, so it adds 1 back:
                            // going from page 1 to page 0 with 3 pages it draws (0 + 1) % 3 = 1.
                            this.animObjSupport = new AnimatableObject(new AnimationOnDrawListener() {
                                @Override
                                public void onDrawEvent(Graphics g) {
                                    LBag.this.renderBagModel(g, LBag.this.animObjSupport, (LBag.this.curPageIndex + 1) % LBag.this.totalPageIndex);
                                }
                            });
                            // Each actor gets two translations, the first spanning 0-550 and the
                            // second 550-650. The page being left moves from x 0 to
                            // bag_coord[20][0] + 480 and then on to 480. The page being entered
                            // moves from -480 to bag_coord[20][0] and then to 0, so both move
                            // right together.
                            AnimationTranslate supportTran = new AnimationTranslate(this.animObjSupport, (byte) 0, 0, 0, bag_coord[20][0] + 480, 0, 0, 550);
                            supportTran.AdjustAnimationStartParam();
                            add(supportTran);
                            AnimationTranslate supportTran1 = new AnimationTranslate(this.animObjSupport, (byte) 0, bag_coord[20][0] + 480, 0, 480, 0, 550, 650);
                            supportTran1.AdjustAnimationStartParam();
                            add(supportTran1);
                            // The index changes between building the two actors, which is why
                            // support and lead compute different pages from the same field.
                            this.curPageIndex--;
                            if (this.curPageIndex < 0) {
                                this.curPageIndex += this.totalPageIndex;
                            }
                            // The lead actor always draws curPageIndex, which by now holds the new
                            // page.
                            this.animObjLead = new AnimatableObject(new AnimationOnDrawListener() {
                                @Override
                                public void onDrawEvent(Graphics g) {
                                    LBag.this.renderBagModel(g, LBag.this.animObjLead, LBag.this.curPageIndex);
                                }
                            });
                            AnimationTranslate leadTran = new AnimationTranslate(this.animObjLead, (byte) 0, -480, 0, bag_coord[20][0], 0, 0, 550);
                            leadTran.AdjustAnimationStartParam();
                            add(leadTran);
                            AnimationTranslate leadTran1 = new AnimationTranslate(this.animObjLead, (byte) 0, bag_coord[20][0], 0, 0, 0, 550, 650);
                            leadTran1.AdjustAnimationStartParam();
                            add(leadTran1);
                            // Blocks here, advancing and drawing a frame every 40 ms until the
                            // controller has no animation left. The actors are then dropped, so
                            // onDraw returns to the static page.
                            while (this.animController.haveAnim()) {
                                update();
                                sync(40L);
                            }
                            this.animObjSupport = null;
                            this.animObjLead = null;
                            break;
                        }
                        break;
                    case 11:
                        this.curItemFocusIndex = -1;
                        // Next bag page. It is blocked on the last array page, and also when the
                        // next page would hold no items. getBagPage counts filled slots: with 5
                        // items it is 1, and 0 + 1 equals it, so no slide happens.
                        if (this.curPageIndex != this.totalPageIndex - 1 && this.curPageIndex + 1 != getBagPage()) {
                            this.animObjSupport = new AnimatableObject(new AnimationOnDrawListener() {
                                @Override
                                public void onDrawEvent(Graphics g) {
                                    // Support again shows the page being left, computed after the
                                    // increment: from page 0 to 1 with 3 pages it draws (1 - 1 +
                                    // 3) % 3 = 0.
                                    LBag.this.renderBagModel(g, LBag.this.animObjSupport, (LBag.this.curPageIndex - 1 + LBag.this.totalPageIndex) % LBag.this.totalPageIndex);
                                }
                            });
                            // Mirror of the previous-page move: the old page leaves toward
                            // -(bag_coord[20][0] + 480) and then -480, while the new one enters
                            // from 480, so both move left.
                            AnimationTranslate supportTran = new AnimationTranslate(this.animObjSupport, (byte) 0, 0, 0, -(bag_coord[20][0] + 480), 0, 0, 550);
                            supportTran.AdjustAnimationStartParam();
                            add(supportTran);
                            AnimationTranslate supportTran1 = new AnimationTranslate(this.animObjSupport, (byte) 0, -(bag_coord[20][0] + 480), 0, -480, 0, 550, 650);
                            supportTran1.AdjustAnimationStartParam();
                            add(supportTran1);
                            this.curPageIndex++;
                            if (this.curPageIndex >= this.totalPageIndex) {
                                this.curPageIndex -= this.totalPageIndex;
                            }
                            this.animObjLead = new AnimatableObject(new AnimationOnDrawListener() {
                                @Override
                                public void onDrawEvent(Graphics g) {
                                    LBag.this.renderBagModel(g, LBag.this.animObjLead, LBag.this.curPageIndex);
                                }
                            });
                            AnimationTranslate leadTran = new AnimationTranslate(this.animObjLead, (byte) 0, 480, 0, -bag_coord[20][0], 0, 0, 550);
                            leadTran.AdjustAnimationStartParam();
                            add(leadTran);
                            AnimationTranslate leadTran1 = new AnimationTranslate(this.animObjLead, (byte) 0, -bag_coord[20][0], 0, 0, 0, 550, 650);
                            leadTran1.AdjustAnimationStartParam();
                            add(leadTran1);
                            while (this.animController.haveAnim()) {
                                update();
                                sync(40L);
                            }
                            this.animObjSupport = null;
                            this.animObjLead = null;
                            break;
                        }
                        break;
                    // Worn equip (12) or mount (13): the first tap selects, and a second tap moves
                    // the item back into the bag.
                    case 12:
                    case 13:
                        procCurEquipMountPressed(this.mouseFocus, this.choose_hero_id);
                        DataManager.instance.saveGameConfigData();
                        break;
                }
                break;
            case 2:
                switch (this.mouseFocus) {
                    // Back leaves the level after the same campaign adjustment as doNormalKey.
                    case 0:
                        LMain.sound.playSound(SoundManager.instance.sfx_touch, 1);
                        if (LCampaign.cur_page == 1 && DataManager.instance.isBuyHero[DataManager.instance.getCountryIndex()]) {
                            LCampaign.currentCampaign = 4;
                        }
                        this.levelExit = true;
                        break;
                    case 1:
                        this.goStore = true;
                        LMain.sound.playSound(SoundManager.instance.sfx_touch, 1);
                        break;
                    // Previous hero page. Flipping pages clears the chosen hero, so the marker and
                    // the open-bag button disappear. Page 0 cannot go back. The slide follows the
                    // same two-actor pattern as the bag pages, drawn by renderHeroFace and wrapped
                    // by curMaxPage.
                    case 10:
                        this.choose_hero_id = -1;
                        if (this.curChooseHero_page != 0) {
                            this.animController.clear();
                            this.animHeroSupport = new AnimatableObject(new AnimationOnDrawListener() {
                                @Override
                                public void onDrawEvent(Graphics g) {
                                    // Page being left, recomputed after the decrement: from page 2
                                    // to 1 with 3 pages it draws (1 + 1) % 3 = 2.
                                    LBag.this.renderHeroFace(g, LBag.this.animHeroSupport, (LBag.this.curChooseHero_page + 1) % LBag.this.curMaxPage);
                                }
                            });
                            AnimationTranslate supportTran = new AnimationTranslate(this.animHeroSupport, (byte) 0, 0, 0, bag_coord[20][0] + 480, 0, 0, 550);
                            supportTran.AdjustAnimationStartParam();
                            add(supportTran);
                            AnimationTranslate supportTran1 = new AnimationTranslate(this.animHeroSupport, (byte) 0, bag_coord[20][0] + 480, 0, 480, 0, 550, 650);
                            supportTran1.AdjustAnimationStartParam();
                            add(supportTran1);
                            this.curChooseHero_page--;
                            if (this.curChooseHero_page < 0) {
                                this.curChooseHero_page += this.curMaxPage;
                            }
                            this.animHeroLead = new AnimatableObject(new AnimationOnDrawListener() {
                                @Override
                                public void onDrawEvent(Graphics g) {
                                    LBag.this.renderHeroFace(g, LBag.this.animHeroLead, LBag.this.curChooseHero_page);
                                }
                            });
                            AnimationTranslate leadTran = new AnimationTranslate(this.animHeroLead, (byte) 0, -480, 0, bag_coord[20][0], 0, 0, 550);
                            leadTran.AdjustAnimationStartParam();
                            add(leadTran);
                            AnimationTranslate leadTran1 = new AnimationTranslate(this.animHeroLead, (byte) 0, bag_coord[20][0], 0, 0, 0, 550, 650);
                            leadTran1.AdjustAnimationStartParam();
                            add(leadTran1);
                            while (this.animController.haveAnim()) {
                                update();
                                sync(40L);
                            }
                            this.animHeroSupport = null;
                            this.animHeroLead = null;
                            break;
                        }
                        break;
                    // Next hero page; it is blocked only on the last page, curMaxPage - 1.
                    case 11:
                        this.choose_hero_id = -1;
                        if (this.curChooseHero_page != this.curMaxPage - 1) {
                            this.animHeroSupport = new AnimatableObject(new AnimationOnDrawListener() {
                                @Override
                                public void onDrawEvent(Graphics g) {
                                    LBag.this.renderHeroFace(g, LBag.this.animHeroSupport, (LBag.this.curChooseHero_page - 1 + LBag.this.curMaxPage) % LBag.this.curMaxPage);
                                }
                            });
                            AnimationTranslate supportTran = new AnimationTranslate(this.animHeroSupport, (byte) 0, 0, 0, -(bag_coord[20][0] + 480), 0, 0, 550);
                            supportTran.AdjustAnimationStartParam();
                            add(supportTran);
                            AnimationTranslate supportTran1 = new AnimationTranslate(this.animHeroSupport, (byte) 0, -(bag_coord[20][0] + 480), 0, -480, 0, 550, 650);
                            supportTran1.AdjustAnimationStartParam();
                            add(supportTran1);
                            this.curChooseHero_page++;
                            if (this.curChooseHero_page >= this.curMaxPage) {
                                this.curChooseHero_page -= this.curMaxPage;
                            }
                            this.animHeroLead = new AnimatableObject(new AnimationOnDrawListener() {
                                @Override
                                public void onDrawEvent(Graphics g) {
                                    LBag.this.renderHeroFace(g, LBag.this.animHeroLead, LBag.this.curChooseHero_page);
                                }
                            });
                            AnimationTranslate leadTran = new AnimationTranslate(this.animHeroLead, (byte) 0, 480, 0, -bag_coord[20][0], 0, 0, 550);
                            leadTran.AdjustAnimationStartParam();
                            add(leadTran);
                            AnimationTranslate leadTran1 = new AnimationTranslate(this.animHeroLead, (byte) 0, -bag_coord[20][0], 0, 0, 0, 550, 650);
                            leadTran1.AdjustAnimationStartParam();
                            add(leadTran1);
                            while (this.animController.haveAnim()) {
                                update();
                                sync(40L);
                            }
                            this.animHeroSupport = null;
                            this.animHeroLead = null;
                            break;
                        }
                        break;
                    // Cards on page 0 map straight to hero ids 1, 2 and 3.
                    case 14:
                        this.choose_hero_id = 1;
                        break;
                    case 15:
                        this.choose_hero_id = 2;
                        break;
                    case 16:
                        this.choose_hero_id = 3;
                        break;
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                        // Cards taken from hero_order report focus = hero id + 13 in getFocus, so
                        // subtracting gives the id back: focus 19 gives (19 - 17) + 4 = 6.
                        this.choose_hero_id = (this.mouseFocus - 17) + 4;
                        Trace.println(tag, "choose_hero_id=" + this.choose_hero_id);
                        break;
                    // Start: records the chosen hero through setHeroType, marks hero_gofight and
                    // saves. It then asks the country screen, if one exists, and the campaign
                    // screen to exit, with LCampaign.goGame set. LCampaign.self is expected to be
                    // set here, while LCcountry.self is tested first.
                    case 22:
                        this.levelExit = true;
                        DataManager.instance.setHeroType(this.choose_hero_id);
                        DataManager.instance.hero_gofight = true;
                        DataManager.instance.saveGameConfigData();
                        if (LCcountry.self != null) {
                            LCcountry.self.levelExit = true;
                        }
                        LCampaign.self.levelExit = true;
                        LCampaign.goGame = true;
                        break;
                    // Open-bag switches to the overlay for the chosen hero. The bag page and the
                    // item selection keep whatever values they had before.
                    case 23:
                        this.game_state = 1;
                        break;
                }
        }
    }

    /**
     * Consumes one unit of a stacking item on the chosen hero. Unless the hero is at max level,
     * Hero.BagObtainExp grants the amount in itemEffect[item][1], a level-up sound plays when it
     * returns true, and the count drops by one. At max level nothing is consumed. A count of 0
     * empties the slot to -1, leaving a gap for procItemPressed to close, and the game is saved.
     */
    private void useItem(int bagIndex) {
        if (!LStore.itemUseable[DataManager.instance.bagItems[bagIndex]]) {
            return;
        }
        if (!Hero.isMaxLevel(this.choose_hero_id)) {
            if (Hero.BagObtainExp(this.choose_hero_id, LStore.itemEffect[DataManager.instance.bagItems[bagIndex]][1])) {
                LMain.sound.playSound(SoundManager.instance.sfx_gyLvup, 1);
            }
            DataManager.instance.bagItemCount[bagIndex] = DataManager.instance.bagItemCount[bagIndex] - 1;
        }
        if (DataManager.instance.bagItemCount[bagIndex] == 0) {
            DataManager.instance.bagItems[bagIndex] = -1;
        }
        DataManager.instance.saveGameConfigData();
    }

    /**
     * Handles the worn equip (12) and mount (13) slots with the two-tap rule. The first tap only
     * selects. A second tap on the same slot hands the worn item to putInBag, sets the hero's
     * field to -1 and clears the selection. A heroType outside 1..8 changes nothing on the second
     * tap.
     */
    private void procCurEquipMountPressed(int focus, int heroType) {
        Trace.println("--equip pressed:" + focus + "|heroType=" + heroType);
        // A tap on a different control only moves the selection; the selection is a one-tap arming
        // step, not an action.
        if (focus != this.curItemFocusIndex) {
            this.curItemFocusIndex = focus;
        } else if (focus == 12) {
            switch (heroType) {
                case 1:
                    putInBag(DataManager.instance.GuanYu_curEquipEquip);
                    DataManager.instance.GuanYu_curEquipEquip = -1;
                    this.curItemFocusIndex = -1;
                    break;
                case 2:
                    putInBag(DataManager.instance.XiaHouDun_curEquipEquip);
                    DataManager.instance.XiaHouDun_curEquipEquip = -1;
                    this.curItemFocusIndex = -1;
                    break;
                case 3:
                    putInBag(DataManager.instance.GanNing_curEquipEquip);
                    DataManager.instance.GanNing_curEquipEquip = -1;
                    this.curItemFocusIndex = -1;
                    break;
                case 4:
                    putInBag(DataManager.instance.CaoCao_curEquipEquip);
                    DataManager.instance.CaoCao_curEquipEquip = -1;
                    this.curItemFocusIndex = -1;
                    break;
                case 5:
                    putInBag(DataManager.instance.SunQuan_curEquipEquip);
                    DataManager.instance.SunQuan_curEquipEquip = -1;
                    this.curItemFocusIndex = -1;
                    break;
                case 6:
                    putInBag(DataManager.instance.LiuBei_curEquipEquip);
                    DataManager.instance.LiuBei_curEquipEquip = -1;
                    this.curItemFocusIndex = -1;
                    break;
                case 7:
                    putInBag(DataManager.instance.MengHuo_curEquipEquip);
                    DataManager.instance.MengHuo_curEquipEquip = -1;
                    this.curItemFocusIndex = -1;
                    break;
                case 8:
                    putInBag(DataManager.instance.ZhangJiao_curEquipEquip);
                    DataManager.instance.ZhangJiao_curEquipEquip = -1;
                    this.curItemFocusIndex = -1;
                    break;
            }
        } else if (focus == 13) {
            switch (heroType) {
                case 1:
                    putInBag(DataManager.instance.GuanYu_CurEquipMount);
                    DataManager.instance.GuanYu_CurEquipMount = -1;
                    this.curItemFocusIndex = -1;
                    break;
                case 2:
                    putInBag(DataManager.instance.XiaHouDun_CurEquipMount);
                    DataManager.instance.XiaHouDun_CurEquipMount = -1;
                    this.curItemFocusIndex = -1;
                    break;
                case 3:
                    putInBag(DataManager.instance.GanNing_CurEquipMount);
                    DataManager.instance.GanNing_CurEquipMount = -1;
                    this.curItemFocusIndex = -1;
                    break;
                case 4:
                    putInBag(DataManager.instance.CaoCao_CurEquipMount);
                    DataManager.instance.CaoCao_CurEquipMount = -1;
                    this.curItemFocusIndex = -1;
                    break;
                case 5:
                    putInBag(DataManager.instance.SunQuan_CurEquipMount);
                    DataManager.instance.SunQuan_CurEquipMount = -1;
                    this.curItemFocusIndex = -1;
                    break;
                case 6:
                    putInBag(DataManager.instance.LiuBei_CurEquipMount);
                    DataManager.instance.LiuBei_CurEquipMount = -1;
                    this.curItemFocusIndex = -1;
                    break;
                case 7:
                    putInBag(DataManager.instance.MengHuo_CurEquipMount);
                    DataManager.instance.MengHuo_CurEquipMount = -1;
                    this.curItemFocusIndex = -1;
                    break;
                case 8:
                    putInBag(DataManager.instance.ZhangJiao_CurEquipMount);
                    DataManager.instance.ZhangJiao_CurEquipMount = -1;
                    this.curItemFocusIndex = -1;
                    break;
            }
        }
        Trace.println(tag, "procCurEquipMountPressed.curItemFocusIndex=" + this.curItemFocusIndex);
    }

    /**
     * Two-tap handler for bag slots. The first tap selects. The second tap on the same slot acts
     * on the bag index: stacking items are used, and equipable items are swapped into the chosen
     * hero's mount or equip slot. An item the hero already wears only clears the selection. Every
     * second tap ends by closing gaps in the bag.
     */
    private void procItemPressed(int focus, int heroId) {
        Trace.println("--item pressed:" + focus + "|heroID=" + heroId);
        if (focus != this.curItemFocusIndex) {
            this.curItemFocusIndex = focus;
        } else {
            // Page 1, focus 5 gives 1 * 8 + 3 = 11.
            int bagIndex = (this.curPageIndex * 8) + (focus - 2);
            if (LStore.itemUseable[DataManager.instance.bagItems[bagIndex]]) {
                useItem(bagIndex);
                this.curItemFocusIndex = -1;
            } else {
                // Each case repeats one swap for one hero's pair of fields; only case 1 also
                // records achievement steps.
                switch (heroId) {
                    case 1:
                        // Equip only when the item can be equipped and is not already in either of
                        // this hero's worn slots.
                        if (LStore.itemEquipable[DataManager.instance.bagItems[bagIndex]] && DataManager.instance.GuanYu_curEquipEquip != DataManager.instance.bagItems[bagIndex] && DataManager.instance.GuanYu_CurEquipMount != DataManager.instance.bagItems[bagIndex]) {
                            // Mounts go to the mount slot, and every other equipable item to the
                            // equip slot. The previously worn item, if any, takes the bag slot
                            // just freed, so the number of filled slots stays the same. With
                            // nothing worn the slot becomes -1 and is closed up below.
                            if (LStore.itemMountable[DataManager.instance.bagItems[bagIndex]]) {
                                int temp = DataManager.instance.GuanYu_CurEquipMount;
                                DataManager.instance.GuanYu_CurEquipMount = DataManager.instance.bagItems[bagIndex];
                                if (temp >= 0) {
                                    DataManager.instance.bagItems[bagIndex] = temp;
                                } else {
                                    DataManager.instance.bagItems[bagIndex] = -1;
                                }
                            } else {
                                int temp = DataManager.instance.GuanYu_curEquipEquip;
                                DataManager.instance.GuanYu_curEquipEquip = DataManager.instance.bagItems[bagIndex];
                                if (temp >= 0) {
                                    DataManager.instance.bagItems[bagIndex] = temp;
                                } else {
                                    DataManager.instance.bagItems[bagIndex] = -1;
                                }
                            }
                            // After the swap, achievement steps are set for a worn equip and for a
                            // worn mount, and LAchievement.updateAchievementAndRegister(0, 1) is
                            // called; the other hero cases have no such step.
                            if (DataManager.instance.GuanYu_curEquipEquip >= 0) {
                                LAchievement.shu_archivement_steps[4][0] = true;
                            }
                            if (DataManager.instance.GuanYu_CurEquipMount >= 0) {
                                LAchievement.shu_archivement_steps[4][1] = true;
                            }
                            LAchievement.updateAchievementAndRegister(0, 1);
                            this.curItemFocusIndex = -1;
                            break;
                        } else if (DataManager.instance.GuanYu_curEquipEquip == DataManager.instance.bagItems[bagIndex] || DataManager.instance.GuanYu_CurEquipMount == DataManager.instance.bagItems[bagIndex]) {
                            this.curItemFocusIndex = -1;
                            break;
                        }
                        break;
                    case 2:
                        // Cases 2 to 8 repeat case 1's swap for their own hero fields, without the
                        // achievement step.
                        if (LStore.itemEquipable[DataManager.instance.bagItems[bagIndex]] && DataManager.instance.XiaHouDun_curEquipEquip != DataManager.instance.bagItems[bagIndex] && DataManager.instance.XiaHouDun_CurEquipMount != DataManager.instance.bagItems[bagIndex]) {
                            if (LStore.itemMountable[DataManager.instance.bagItems[bagIndex]]) {
                                int temp = DataManager.instance.XiaHouDun_CurEquipMount;
                                DataManager.instance.XiaHouDun_CurEquipMount = DataManager.instance.bagItems[bagIndex];
                                if (temp >= 0) {
                                    DataManager.instance.bagItems[bagIndex] = temp;
                                } else {
                                    DataManager.instance.bagItems[bagIndex] = -1;
                                }
                            } else {
                                int temp = DataManager.instance.XiaHouDun_curEquipEquip;
                                DataManager.instance.XiaHouDun_curEquipEquip = DataManager.instance.bagItems[bagIndex];
                                if (temp >= 0) {
                                    DataManager.instance.bagItems[bagIndex] = temp;
                                } else {
                                    DataManager.instance.bagItems[bagIndex] = -1;
                                }
                            }
                            this.curItemFocusIndex = -1;
                            break;
                        } else if (DataManager.instance.XiaHouDun_curEquipEquip == DataManager.instance.bagItems[bagIndex] || DataManager.instance.XiaHouDun_CurEquipMount == DataManager.instance.bagItems[bagIndex]) {
                            this.curItemFocusIndex = -1;
                            break;
                        }
                        break;
                    case 3:
                        if (LStore.itemEquipable[DataManager.instance.bagItems[bagIndex]] && DataManager.instance.GanNing_curEquipEquip != DataManager.instance.bagItems[bagIndex] && DataManager.instance.GanNing_CurEquipMount != DataManager.instance.bagItems[bagIndex]) {
                            if (LStore.itemMountable[DataManager.instance.bagItems[bagIndex]]) {
                                int temp = DataManager.instance.GanNing_CurEquipMount;
                                DataManager.instance.GanNing_CurEquipMount = DataManager.instance.bagItems[bagIndex];
                                if (temp >= 0) {
                                    DataManager.instance.bagItems[bagIndex] = temp;
                                } else {
                                    DataManager.instance.bagItems[bagIndex] = -1;
                                }
                            } else {
                                int temp = DataManager.instance.GanNing_curEquipEquip;
                                DataManager.instance.GanNing_curEquipEquip = DataManager.instance.bagItems[bagIndex];
                                if (temp >= 0) {
                                    DataManager.instance.bagItems[bagIndex] = temp;
                                } else {
                                    DataManager.instance.bagItems[bagIndex] = -1;
                                }
                            }
                            this.curItemFocusIndex = -1;
                            break;
                        } else if (DataManager.instance.GanNing_curEquipEquip == DataManager.instance.bagItems[bagIndex] || DataManager.instance.GanNing_CurEquipMount == DataManager.instance.bagItems[bagIndex]) {
                            this.curItemFocusIndex = -1;
                            break;
                        }
                        break;
                    case 4:
                        if (LStore.itemEquipable[DataManager.instance.bagItems[bagIndex]] && DataManager.instance.CaoCao_curEquipEquip != DataManager.instance.bagItems[bagIndex] && DataManager.instance.CaoCao_CurEquipMount != DataManager.instance.bagItems[bagIndex]) {
                            if (LStore.itemMountable[DataManager.instance.bagItems[bagIndex]]) {
                                int temp = DataManager.instance.CaoCao_CurEquipMount;
                                DataManager.instance.CaoCao_CurEquipMount = DataManager.instance.bagItems[bagIndex];
                                if (temp >= 0) {
                                    DataManager.instance.bagItems[bagIndex] = temp;
                                } else {
                                    DataManager.instance.bagItems[bagIndex] = -1;
                                }
                            } else {
                                int temp = DataManager.instance.CaoCao_curEquipEquip;
                                DataManager.instance.CaoCao_curEquipEquip = DataManager.instance.bagItems[bagIndex];
                                if (temp >= 0) {
                                    DataManager.instance.bagItems[bagIndex] = temp;
                                } else {
                                    DataManager.instance.bagItems[bagIndex] = -1;
                                }
                            }
                            this.curItemFocusIndex = -1;
                            break;
                        } else if (DataManager.instance.CaoCao_curEquipEquip == DataManager.instance.bagItems[bagIndex] || DataManager.instance.CaoCao_CurEquipMount == DataManager.instance.bagItems[bagIndex]) {
                            this.curItemFocusIndex = -1;
                            break;
                        }
                        break;
                    case 5:
                        if (LStore.itemEquipable[DataManager.instance.bagItems[bagIndex]] && DataManager.instance.SunQuan_curEquipEquip != DataManager.instance.bagItems[bagIndex] && DataManager.instance.SunQuan_CurEquipMount != DataManager.instance.bagItems[bagIndex]) {
                            if (LStore.itemMountable[DataManager.instance.bagItems[bagIndex]]) {
                                int temp = DataManager.instance.SunQuan_CurEquipMount;
                                DataManager.instance.SunQuan_CurEquipMount = DataManager.instance.bagItems[bagIndex];
                                if (temp >= 0) {
                                    DataManager.instance.bagItems[bagIndex] = temp;
                                } else {
                                    DataManager.instance.bagItems[bagIndex] = -1;
                                }
                            } else {
                                int temp = DataManager.instance.SunQuan_curEquipEquip;
                                DataManager.instance.SunQuan_curEquipEquip = DataManager.instance.bagItems[bagIndex];
                                if (temp >= 0) {
                                    DataManager.instance.bagItems[bagIndex] = temp;
                                } else {
                                    DataManager.instance.bagItems[bagIndex] = -1;
                                }
                            }
                            this.curItemFocusIndex = -1;
                            break;
                        } else if (DataManager.instance.SunQuan_curEquipEquip == DataManager.instance.bagItems[bagIndex] || DataManager.instance.SunQuan_CurEquipMount == DataManager.instance.bagItems[bagIndex]) {
                            this.curItemFocusIndex = -1;
                            break;
                        }
                        break;
                    case 6:
                        if (LStore.itemEquipable[DataManager.instance.bagItems[bagIndex]] && DataManager.instance.LiuBei_curEquipEquip != DataManager.instance.bagItems[bagIndex] && DataManager.instance.LiuBei_CurEquipMount != DataManager.instance.bagItems[bagIndex]) {
                            if (LStore.itemMountable[DataManager.instance.bagItems[bagIndex]]) {
                                int temp = DataManager.instance.LiuBei_CurEquipMount;
                                DataManager.instance.LiuBei_CurEquipMount = DataManager.instance.bagItems[bagIndex];
                                if (temp >= 0) {
                                    DataManager.instance.bagItems[bagIndex] = temp;
                                } else {
                                    DataManager.instance.bagItems[bagIndex] = -1;
                                }
                            } else {
                                int temp = DataManager.instance.LiuBei_curEquipEquip;
                                DataManager.instance.LiuBei_curEquipEquip = DataManager.instance.bagItems[bagIndex];
                                if (temp >= 0) {
                                    DataManager.instance.bagItems[bagIndex] = temp;
                                } else {
                                    DataManager.instance.bagItems[bagIndex] = -1;
                                }
                            }
                            this.curItemFocusIndex = -1;
                            break;
                        } else if (DataManager.instance.LiuBei_curEquipEquip == DataManager.instance.bagItems[bagIndex] || DataManager.instance.LiuBei_CurEquipMount == DataManager.instance.bagItems[bagIndex]) {
                            this.curItemFocusIndex = -1;
                            break;
                        }
                        break;
                    case 7:
                        if (LStore.itemEquipable[DataManager.instance.bagItems[bagIndex]] && DataManager.instance.MengHuo_curEquipEquip != DataManager.instance.bagItems[bagIndex] && DataManager.instance.MengHuo_CurEquipMount != DataManager.instance.bagItems[bagIndex]) {
                            if (LStore.itemMountable[DataManager.instance.bagItems[bagIndex]]) {
                                int temp = DataManager.instance.MengHuo_CurEquipMount;
                                DataManager.instance.MengHuo_CurEquipMount = DataManager.instance.bagItems[bagIndex];
                                if (temp >= 0) {
                                    DataManager.instance.bagItems[bagIndex] = temp;
                                } else {
                                    DataManager.instance.bagItems[bagIndex] = -1;
                                }
                            } else {
                                int temp = DataManager.instance.MengHuo_curEquipEquip;
                                DataManager.instance.MengHuo_curEquipEquip = DataManager.instance.bagItems[bagIndex];
                                if (temp >= 0) {
                                    DataManager.instance.bagItems[bagIndex] = temp;
                                } else {
                                    DataManager.instance.bagItems[bagIndex] = -1;
                                }
                            }
                            this.curItemFocusIndex = -1;
                            break;
                        } else if (DataManager.instance.MengHuo_curEquipEquip == DataManager.instance.bagItems[bagIndex] || DataManager.instance.MengHuo_CurEquipMount == DataManager.instance.bagItems[bagIndex]) {
                            this.curItemFocusIndex = -1;
                            break;
                        }
                        break;
                    case 8:
                        if (LStore.itemEquipable[DataManager.instance.bagItems[bagIndex]] && DataManager.instance.ZhangJiao_curEquipEquip != DataManager.instance.bagItems[bagIndex] && DataManager.instance.ZhangJiao_CurEquipMount != DataManager.instance.bagItems[bagIndex]) {
                            if (LStore.itemMountable[DataManager.instance.bagItems[bagIndex]]) {
                                int temp = DataManager.instance.ZhangJiao_CurEquipMount;
                                DataManager.instance.ZhangJiao_CurEquipMount = DataManager.instance.bagItems[bagIndex];
                                if (temp >= 0) {
                                    DataManager.instance.bagItems[bagIndex] = temp;
                                } else {
                                    DataManager.instance.bagItems[bagIndex] = -1;
                                }
                            } else {
                                int temp = DataManager.instance.ZhangJiao_curEquipEquip;
                                DataManager.instance.ZhangJiao_curEquipEquip = DataManager.instance.bagItems[bagIndex];
                                if (temp >= 0) {
                                    DataManager.instance.bagItems[bagIndex] = temp;
                                } else {
                                    DataManager.instance.bagItems[bagIndex] = -1;
                                }
                            }
                            this.curItemFocusIndex = -1;
                            break;
                        } else if (DataManager.instance.ZhangJiao_curEquipEquip == DataManager.instance.bagItems[bagIndex] || DataManager.instance.ZhangJiao_CurEquipMount == DataManager.instance.bagItems[bagIndex]) {
                            this.curItemFocusIndex = -1;
                            break;
                        }
                        break;
                }
            }
            // move items forward so that the bag has no empty slots in between
            for (int i = 0; i < DataManager.instance.bagItems.length; i++) {
                if (DataManager.instance.bagItems[i] == -1) {
                    int j = i + 1;
                    while (true) {
                        if (j >= DataManager.instance.bagItems.length) {
                            break;
                        }
                        if (DataManager.instance.bagItems[j] == -1) {
                            j++;
                        } else {
                            DataManager.instance.bagItems[i] = DataManager.instance.bagItems[j];
                            DataManager.instance.bagItemCount[i] = DataManager.instance.bagItemCount[j];
                            DataManager.instance.bagItems[j] = -1;
                            DataManager.instance.bagItemCount[j] = 0;
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws a signed difference after an attribute value. A positive value uses animation 169 and
     * the green font. A negative value uses animation 170 and the red font, with the sign dropped
     * through Math.abs. 0 draws nothing. The number starts after the icon, offset by the first
     * matrix_list value of that animation. For example, -15 draws animation 170 and then 15 in
     * red.
     */
    private void drawPlusAttr(Graphics g, int plusAttr, int left, int top) {
        if (plusAttr > 0) {
            LMain.animations[169].paint(g, this.self, 0, left + bag_coord[13][0], top + bag_coord[13][1]);
            this.dictAttribute_green.drawString(g, this.self, Integer.toString(plusAttr), bag_coord[13][0] + left + ConstAnimation.matrix_list[169][0][0][0], top, 1, 1, 20);
        } else if (plusAttr < 0) {
            LMain.animations[170].paint(g, this.self, 0, left + bag_coord[19][0], top + bag_coord[19][1]);
            this.dictAttribute_red.drawString(g, this.self, Integer.toString(Math.abs(plusAttr)), bag_coord[13][0] + left + ConstAnimation.matrix_list[170][0][0][0], top, 1, 1, 20);
        }
    }

    /**
     * Level entry point. It loads, initialises and fades in, then repeats: wait for input,
     * dispatch it, and either leave or reset the focus. It returns the next Level to run: a new
     * LStore when the store was requested, otherwise null after fading out.
     */
    @Override
    protected Level perform() throws Exception {
        LoadData(null);
        initData(null);
        levelFadeIn();
        while (true) {
            // Each pass waits until a pointer event sets hasInput or levelExit becomes true,
            // stepping a frame every 40 ms and polling doNormalKey in between.
            this.hasInput = false;
            while (!this.hasInput && !this.levelExit) {
                update();
                sync(40L);
                doNormalKey();
            }
            // doKeyEvent runs once per wake-up, including a wake-up caused by levelExit rather
            // than by input.
            doKeyEvent();
            // The store path saves before disposing; the ordinary exit below disposes first and
            // saves after.
            if (this.goStore) {
                levelFadeOut();
                DataManager.instance.saveGameConfigData();
                disposeRes();
                return new LStore();
            }
            if (this.levelExit) {
                break;
            }
            // Clears the dispatched focus so the next wake-up does not act on it again.
            focusReset();
        }
        levelFadeOut();
        disposeRes();
        DataManager.instance.saveGameConfigData();
        return null;
    }

    /**
     * One frame step: passes the updator's step into the inherited update and counts the frame.
     * Exceptions are printed and swallowed, so the wait, fade and slide loops keep running.
     */
    private void update() {
        try {
            update(this.updator.update(1.0f));
            this.frames++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fades the level's alpha from 0 to 255 over 350, blocking until the end listener clears
     * fadingIn, and then enters hero choice with game_state 2. Earlier animations are cleared
     * first, so only this fade runs.
     */
    private void levelFadeIn() {
        this.animController.clear();
        long logoFadeIn = 350;
        AnimationAlpha fadeIn = new AnimationAlpha(this.self, 0, 255, 0, (int) logoFadeIn);
        add(fadeIn);
        fadeIn.AdjustAnimationStartParam();
        fadeIn.setAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onActionEndEvent() {
                LBag.this.fadingIn = false;
            }
        });
        // Set after the listener is attached and before the loop, so the loop's first check sees
        // true.
        this.fadingIn = true;
        while (this.fadingIn) {
            update();
            sync(40L);
        }
        // Hero choice starts only after the fade completes, so input during the fade meets
        // game_state 0, which doKeyEvent and getFocus do not handle.
        this.game_state = 2;
    }

    /**
     * Same blocking pattern in reverse: alpha goes from 255 to 0 over 350 until fadingOut is
     * cleared. perform calls it before each of its returns.
     */
    private void levelFadeOut() {
        this.animController.clear();
        long logoFadeIn = 350;
        AnimationAlpha fadeIn = new AnimationAlpha(this.self, 255, 0, 0, (int) logoFadeIn);
        add(fadeIn);
        fadeIn.setAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onActionEndEvent() {
                LBag.this.fadingOut = false;
            }
        });
        this.fadingOut = true;
        while (this.fadingOut) {
            update();
            sync(40L);
        }
    }

    /**
     * Framework paint hook. Nothing is drawn until initData sets level_state to 4. After that the
     * canvas is cleared and onDraw runs, with exceptions printed so one failing frame does not
     * stop later painting.
     */
    @Override
    protected void paint(Graphics g) {
        if (this.level_state == 4) {
            UT.clearCanvas(g, 0, 0, 0, 255);
            try {
                onDraw(g);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills curAttr and newAttr for the chosen hero at its current level. curAttr is the base
     * attack, CD and speed plus worn items. The worn equip adds its itemEffect amount to attack
     * when its type, itemEffect[item][0], is 0, and to CD when the type is 1. The worn mount adds
     * to speed when its type is 2. newAttr starts from the base values and is then filled from the
     * selected bag item.
     */
    private void calcAttr() {
        this.curAttr[0] = Hero.getBasicAttack(this.choose_hero_id, DataManager.instance.getHeroLevel(this.choose_hero_id));
        this.curAttr[1] = Hero.getBasicCD(this.choose_hero_id, DataManager.instance.getHeroLevel(this.choose_hero_id));
        this.curAttr[2] = Hero.getSpeed(this.choose_hero_id, DataManager.instance.getHeroLevel(this.choose_hero_id));
        // Each case reads one hero's pair of worn fields. -1 means nothing is worn and is checked
        // before itemEffect is indexed.
        switch (this.choose_hero_id) {
            case 1:
                if (DataManager.instance.GuanYu_curEquipEquip >= 0 && LStore.itemEffect[DataManager.instance.GuanYu_curEquipEquip][0] == 0) {
                    this.curAttr[0] += LStore.itemEffect[DataManager.instance.GuanYu_curEquipEquip][1];
                }
                if (DataManager.instance.GuanYu_curEquipEquip >= 0 && LStore.itemEffect[DataManager.instance.GuanYu_curEquipEquip][0] == 1) {
                    this.curAttr[1] += LStore.itemEffect[DataManager.instance.GuanYu_curEquipEquip][1];
                }
                // A mount counts only when its effect type is 2; a mount of another type adds
                // nothing here.
                if (DataManager.instance.GuanYu_CurEquipMount >= 0 && LStore.itemEffect[DataManager.instance.GuanYu_CurEquipMount][0] == 2) {
                    this.curAttr[2] += LStore.itemEffect[DataManager.instance.GuanYu_CurEquipMount][1];
                    break;
                }
                break;
            case 2:
                if (DataManager.instance.XiaHouDun_curEquipEquip >= 0 && LStore.itemEffect[DataManager.instance.XiaHouDun_curEquipEquip][0] == 0) {
                    this.curAttr[0] += LStore.itemEffect[DataManager.instance.XiaHouDun_curEquipEquip][1];
                }
                if (DataManager.instance.XiaHouDun_curEquipEquip >= 0 && LStore.itemEffect[DataManager.instance.XiaHouDun_curEquipEquip][0] == 1) {
                    this.curAttr[1] += LStore.itemEffect[DataManager.instance.XiaHouDun_curEquipEquip][1];
                }
                if (DataManager.instance.XiaHouDun_CurEquipMount >= 0 && LStore.itemEffect[DataManager.instance.XiaHouDun_CurEquipMount][0] == 2) {
                    this.curAttr[2] += LStore.itemEffect[DataManager.instance.XiaHouDun_CurEquipMount][1];
                    break;
                }
                break;
            case 3:
                if (DataManager.instance.GanNing_curEquipEquip >= 0 && LStore.itemEffect[DataManager.instance.GanNing_curEquipEquip][0] == 0) {
                    this.curAttr[0] += LStore.itemEffect[DataManager.instance.GanNing_curEquipEquip][1];
                }
                if (DataManager.instance.GanNing_curEquipEquip >= 0 && LStore.itemEffect[DataManager.instance.GanNing_curEquipEquip][0] == 1) {
                    this.curAttr[1] += LStore.itemEffect[DataManager.instance.GanNing_curEquipEquip][1];
                }
                if (DataManager.instance.GanNing_CurEquipMount >= 0 && LStore.itemEffect[DataManager.instance.GanNing_CurEquipMount][0] == 2) {
                    this.curAttr[2] += LStore.itemEffect[DataManager.instance.GanNing_CurEquipMount][1];
                    break;
                }
                break;
            case 4:
                if (DataManager.instance.CaoCao_curEquipEquip >= 0 && LStore.itemEffect[DataManager.instance.CaoCao_curEquipEquip][0] == 0) {
                    this.curAttr[0] += LStore.itemEffect[DataManager.instance.CaoCao_curEquipEquip][1];
                }
                if (DataManager.instance.CaoCao_curEquipEquip >= 0 && LStore.itemEffect[DataManager.instance.CaoCao_curEquipEquip][0] == 1) {
                    this.curAttr[1] += LStore.itemEffect[DataManager.instance.CaoCao_curEquipEquip][1];
                }
                if (DataManager.instance.CaoCao_CurEquipMount >= 0 && LStore.itemEffect[DataManager.instance.CaoCao_CurEquipMount][0] == 2) {
                    this.curAttr[2] += LStore.itemEffect[DataManager.instance.CaoCao_CurEquipMount][1];
                    break;
                }
                break;
            case 5:
                if (DataManager.instance.SunQuan_curEquipEquip >= 0 && LStore.itemEffect[DataManager.instance.SunQuan_curEquipEquip][0] == 0) {
                    this.curAttr[0] += LStore.itemEffect[DataManager.instance.SunQuan_curEquipEquip][1];
                }
                if (DataManager.instance.SunQuan_curEquipEquip >= 0 && LStore.itemEffect[DataManager.instance.SunQuan_curEquipEquip][0] == 1) {
                    this.curAttr[1] += LStore.itemEffect[DataManager.instance.SunQuan_curEquipEquip][1];
                }
                if (DataManager.instance.SunQuan_CurEquipMount >= 0 && LStore.itemEffect[DataManager.instance.SunQuan_CurEquipMount][0] == 2) {
                    this.curAttr[2] += LStore.itemEffect[DataManager.instance.SunQuan_CurEquipMount][1];
                    break;
                }
                break;
            case 6:
                if (DataManager.instance.LiuBei_curEquipEquip >= 0 && LStore.itemEffect[DataManager.instance.LiuBei_curEquipEquip][0] == 0) {
                    this.curAttr[0] += LStore.itemEffect[DataManager.instance.LiuBei_curEquipEquip][1];
                }
                if (DataManager.instance.LiuBei_curEquipEquip >= 0 && LStore.itemEffect[DataManager.instance.LiuBei_curEquipEquip][0] == 1) {
                    this.curAttr[1] += LStore.itemEffect[DataManager.instance.LiuBei_curEquipEquip][1];
                }
                if (DataManager.instance.LiuBei_CurEquipMount >= 0 && LStore.itemEffect[DataManager.instance.LiuBei_CurEquipMount][0] == 2) {
                    this.curAttr[2] += LStore.itemEffect[DataManager.instance.LiuBei_CurEquipMount][1];
                    break;
                }
                break;
            case 7:
                if (DataManager.instance.MengHuo_curEquipEquip >= 0 && LStore.itemEffect[DataManager.instance.MengHuo_curEquipEquip][0] == 0) {
                    this.curAttr[0] += LStore.itemEffect[DataManager.instance.MengHuo_curEquipEquip][1];
                }
                if (DataManager.instance.MengHuo_curEquipEquip >= 0 && LStore.itemEffect[DataManager.instance.MengHuo_curEquipEquip][0] == 1) {
                    this.curAttr[1] += LStore.itemEffect[DataManager.instance.MengHuo_curEquipEquip][1];
                }
                if (DataManager.instance.MengHuo_CurEquipMount >= 0 && LStore.itemEffect[DataManager.instance.MengHuo_CurEquipMount][0] == 2) {
                    this.curAttr[2] += LStore.itemEffect[DataManager.instance.MengHuo_CurEquipMount][1];
                    break;
                }
                break;
            case 8:
                if (DataManager.instance.ZhangJiao_curEquipEquip >= 0 && LStore.itemEffect[DataManager.instance.ZhangJiao_curEquipEquip][0] == 0) {
                    this.curAttr[0] += LStore.itemEffect[DataManager.instance.ZhangJiao_curEquipEquip][1];
                }
                if (DataManager.instance.ZhangJiao_curEquipEquip >= 0 && LStore.itemEffect[DataManager.instance.ZhangJiao_curEquipEquip][0] == 1) {
                    this.curAttr[1] += LStore.itemEffect[DataManager.instance.ZhangJiao_curEquipEquip][1];
                }
                if (DataManager.instance.ZhangJiao_CurEquipMount >= 0 && LStore.itemEffect[DataManager.instance.ZhangJiao_CurEquipMount][0] == 2) {
                    this.curAttr[2] += LStore.itemEffect[DataManager.instance.ZhangJiao_CurEquipMount][1];
                    break;
                }
                break;
        }
        // newAttr restarts from plain base values, without any worn item.
        this.newAttr[0] = Hero.getBasicAttack(this.choose_hero_id, DataManager.instance.getHeroLevel(this.choose_hero_id));
        this.newAttr[1] = Hero.getBasicCD(this.choose_hero_id, DataManager.instance.getHeroLevel(this.choose_hero_id));
        this.newAttr[2] = Hero.getSpeed(this.choose_hero_id, DataManager.instance.getHeroLevel(this.choose_hero_id));
        // The preview is computed only for a selected bag slot 2..9; otherwise newAttr keeps the
        // base values and onDraw shows no difference.
        if (this.curItemFocusIndex >= 2 && this.curItemFocusIndex <= 9) {
            if (LStore.itemEffect[DataManager.instance.bagItems[(this.curPageIndex * 8) + (this.curItemFocusIndex - 2)]][0] == 0) {
                // Type 0 replaces the worn equip. Attack is the base plus the candidate's amount,
                // the worn equip's own bonus is left out, and only the worn mount's speed is added
                // back. Base 30 and amount 8 give 38.
                this.newAttr[0] = LStore.itemEffect[DataManager.instance.bagItems[(this.curPageIndex * 8) + (this.curItemFocusIndex - 2)]][1] + Hero.getBasicAttack(this.choose_hero_id, DataManager.instance.getHeroLevel(this.choose_hero_id));
                switch (this.choose_hero_id) {
                    case 1:
                        if (DataManager.instance.GuanYu_CurEquipMount >= 0 && LStore.itemEffect[DataManager.instance.GuanYu_CurEquipMount][0] == 2) {
                            this.newAttr[2] += LStore.itemEffect[DataManager.instance.GuanYu_CurEquipMount][1];
                            break;
                        }
                        break;
                    case 2:
                        if (DataManager.instance.XiaHouDun_CurEquipMount >= 0 && LStore.itemEffect[DataManager.instance.XiaHouDun_CurEquipMount][0] == 2) {
                            this.newAttr[2] += LStore.itemEffect[DataManager.instance.XiaHouDun_CurEquipMount][1];
                            break;
                        }
                        break;
                    case 3:
                        if (DataManager.instance.GanNing_CurEquipMount >= 0 && LStore.itemEffect[DataManager.instance.GanNing_CurEquipMount][0] == 2) {
                            this.newAttr[2] += LStore.itemEffect[DataManager.instance.GanNing_CurEquipMount][1];
                            break;
                        }
                        break;
                    case 4:
                        if (DataManager.instance.CaoCao_CurEquipMount >= 0 && LStore.itemEffect[DataManager.instance.CaoCao_CurEquipMount][0] == 2) {
                            this.newAttr[2] += LStore.itemEffect[DataManager.instance.CaoCao_CurEquipMount][1];
                            break;
                        }
                        break;
                    case 5:
                        if (DataManager.instance.SunQuan_CurEquipMount >= 0 && LStore.itemEffect[DataManager.instance.SunQuan_CurEquipMount][0] == 2) {
                            this.newAttr[2] += LStore.itemEffect[DataManager.instance.SunQuan_CurEquipMount][1];
                            break;
                        }
                        break;
                    case 6:
                        if (DataManager.instance.LiuBei_CurEquipMount >= 0 && LStore.itemEffect[DataManager.instance.LiuBei_CurEquipMount][0] == 2) {
                            this.newAttr[2] += LStore.itemEffect[DataManager.instance.LiuBei_CurEquipMount][1];
                            break;
                        }
                        break;
                    case 7:
                        if (DataManager.instance.MengHuo_CurEquipMount >= 0 && LStore.itemEffect[DataManager.instance.MengHuo_CurEquipMount][0] == 2) {
                            this.newAttr[2] += LStore.itemEffect[DataManager.instance.MengHuo_CurEquipMount][1];
                            break;
                        }
                        break;
                    case 8:
                        if (DataManager.instance.ZhangJiao_CurEquipMount >= 0 && LStore.itemEffect[DataManager.instance.ZhangJiao_CurEquipMount][0] == 2) {
                            this.newAttr[2] += LStore.itemEffect[DataManager.instance.ZhangJiao_CurEquipMount][1];
                            break;
                        }
                        break;
                }
            } else if (LStore.itemEffect[DataManager.instance.bagItems[(this.curPageIndex * 8) + (this.curItemFocusIndex - 2)]][0] == 1) {
                // Type 1 applies its amount as a percentage of base CD, with integer division.
                // Base 1000 and amount 10 give 1000 * 10 / 100 + 1000 = 1100.
                this.newAttr[1] = ((Hero.getBasicCD(this.choose_hero_id, DataManager.instance.getHeroLevel(this.choose_hero_id)) * LStore.itemEffect[DataManager.instance.bagItems[(this.curPageIndex * 8) + (this.curItemFocusIndex - 2)]][1]) / 100) + Hero.getBasicCD(this.choose_hero_id, DataManager.instance.getHeroLevel(this.choose_hero_id));
                switch (this.choose_hero_id) {
                    case 1:
                        if (DataManager.instance.GuanYu_CurEquipMount >= 0 && LStore.itemEffect[DataManager.instance.GuanYu_CurEquipMount][0] == 2) {
                            this.newAttr[2] += LStore.itemEffect[DataManager.instance.GuanYu_CurEquipMount][1];
                            break;
                        }
                        break;
                    case 2:
                        if (DataManager.instance.XiaHouDun_CurEquipMount >= 0 && LStore.itemEffect[DataManager.instance.XiaHouDun_CurEquipMount][0] == 2) {
                            this.newAttr[2] += LStore.itemEffect[DataManager.instance.XiaHouDun_CurEquipMount][1];
                            break;
                        }
                        break;
                    case 3:
                        if (DataManager.instance.GanNing_CurEquipMount >= 0 && LStore.itemEffect[DataManager.instance.GanNing_CurEquipMount][0] == 2) {
                            this.newAttr[2] += LStore.itemEffect[DataManager.instance.GanNing_CurEquipMount][1];
                            break;
                        }
                        break;
                    case 4:
                        if (DataManager.instance.CaoCao_CurEquipMount >= 0 && LStore.itemEffect[DataManager.instance.CaoCao_CurEquipMount][0] == 2) {
                            this.newAttr[2] += LStore.itemEffect[DataManager.instance.CaoCao_CurEquipMount][1];
                            break;
                        }
                        break;
                    case 5:
                        if (DataManager.instance.SunQuan_CurEquipMount >= 0 && LStore.itemEffect[DataManager.instance.SunQuan_CurEquipMount][0] == 2) {
                            this.newAttr[2] += LStore.itemEffect[DataManager.instance.SunQuan_CurEquipMount][1];
                            break;
                        }
                        break;
                    case 6:
                        if (DataManager.instance.LiuBei_CurEquipMount >= 0 && LStore.itemEffect[DataManager.instance.LiuBei_CurEquipMount][0] == 2) {
                            this.newAttr[2] += LStore.itemEffect[DataManager.instance.LiuBei_CurEquipMount][1];
                            break;
                        }
                        break;
                    case 7:
                        if (DataManager.instance.MengHuo_CurEquipMount >= 0 && LStore.itemEffect[DataManager.instance.MengHuo_CurEquipMount][0] == 2) {
                            this.newAttr[2] += LStore.itemEffect[DataManager.instance.MengHuo_CurEquipMount][1];
                            break;
                        }
                        break;
                    case 8:
                        if (DataManager.instance.ZhangJiao_CurEquipMount >= 0 && LStore.itemEffect[DataManager.instance.ZhangJiao_CurEquipMount][0] == 2) {
                            this.newAttr[2] += LStore.itemEffect[DataManager.instance.ZhangJiao_CurEquipMount][1];
                            break;
                        }
                        break;
                }
            } else if (LStore.itemEffect[DataManager.instance.bagItems[(this.curPageIndex * 8) + (this.curItemFocusIndex - 2)]][0] == 2) {
                // Type 2 replaces the mount. Speed is the base plus the candidate's amount, and
                // the worn equip still adds to attack or CD according to its type.
                this.newAttr[2] = LStore.itemEffect[DataManager.instance.bagItems[(this.curPageIndex * 8) + (this.curItemFocusIndex - 2)]][1] + Hero.getSpeed(this.choose_hero_id, DataManager.instance.getHeroLevel(this.choose_hero_id));
                switch (this.choose_hero_id) {
                    case 1:
                        if (DataManager.instance.GuanYu_curEquipEquip >= 0) {
                            if (LStore.itemEffect[DataManager.instance.GuanYu_curEquipEquip][0] == 0) {
                                this.newAttr[0] += LStore.itemEffect[DataManager.instance.GuanYu_curEquipEquip][1];
                                break;
                            } else if (LStore.itemEffect[DataManager.instance.GuanYu_curEquipEquip][0] == 1) {
                                this.newAttr[1] += LStore.itemEffect[DataManager.instance.GuanYu_curEquipEquip][1];
                                break;
                            }
                        }
                        break;
                    case 2:
                        if (DataManager.instance.XiaHouDun_curEquipEquip >= 0) {
                            if (LStore.itemEffect[DataManager.instance.XiaHouDun_curEquipEquip][0] == 0) {
                                this.newAttr[0] += LStore.itemEffect[DataManager.instance.XiaHouDun_curEquipEquip][1];
                                break;
                            } else if (LStore.itemEffect[DataManager.instance.XiaHouDun_curEquipEquip][0] == 1) {
                                this.newAttr[1] += LStore.itemEffect[DataManager.instance.XiaHouDun_curEquipEquip][1];
                                break;
                            }
                        }
                        break;
                    case 3:
                        if (DataManager.instance.GanNing_curEquipEquip >= 0) {
                            if (LStore.itemEffect[DataManager.instance.GanNing_curEquipEquip][0] == 0) {
                                this.newAttr[0] += LStore.itemEffect[DataManager.instance.GanNing_curEquipEquip][1];
                                break;
                            } else if (LStore.itemEffect[DataManager.instance.GanNing_curEquipEquip][0] == 1) {
                                this.newAttr[1] += LStore.itemEffect[DataManager.instance.GanNing_curEquipEquip][1];
                                break;
                            }
                        }
                        break;
                    case 4:
                        if (DataManager.instance.CaoCao_curEquipEquip >= 0) {
                            if (LStore.itemEffect[DataManager.instance.CaoCao_curEquipEquip][0] == 0) {
                                this.newAttr[0] += LStore.itemEffect[DataManager.instance.CaoCao_curEquipEquip][1];
                                break;
                            } else if (LStore.itemEffect[DataManager.instance.CaoCao_curEquipEquip][0] == 1) {
                                this.newAttr[1] += LStore.itemEffect[DataManager.instance.CaoCao_curEquipEquip][1];
                                break;
                            }
                        }
                        break;
                    case 5:
                        if (DataManager.instance.SunQuan_curEquipEquip >= 0) {
                            if (LStore.itemEffect[DataManager.instance.SunQuan_curEquipEquip][0] == 0) {
                                this.newAttr[0] += LStore.itemEffect[DataManager.instance.SunQuan_curEquipEquip][1];
                                break;
                            } else if (LStore.itemEffect[DataManager.instance.SunQuan_curEquipEquip][0] == 1) {
                                this.newAttr[1] += LStore.itemEffect[DataManager.instance.SunQuan_curEquipEquip][1];
                                break;
                            }
                        }
                        break;
                    case 6:
                        if (DataManager.instance.LiuBei_curEquipEquip >= 0) {
                            if (LStore.itemEffect[DataManager.instance.LiuBei_curEquipEquip][0] == 0) {
                                this.newAttr[0] += LStore.itemEffect[DataManager.instance.LiuBei_curEquipEquip][1];
                                break;
                            } else if (LStore.itemEffect[DataManager.instance.LiuBei_curEquipEquip][0] == 1) {
                                this.newAttr[1] += LStore.itemEffect[DataManager.instance.LiuBei_curEquipEquip][1];
                                break;
                            }
                        }
                        break;
                    case 7:
                        if (DataManager.instance.MengHuo_curEquipEquip >= 0) {
                            if (LStore.itemEffect[DataManager.instance.MengHuo_curEquipEquip][0] == 0) {
                                this.newAttr[0] += LStore.itemEffect[DataManager.instance.MengHuo_curEquipEquip][1];
                                break;
                            } else if (LStore.itemEffect[DataManager.instance.MengHuo_curEquipEquip][0] == 1) {
                                this.newAttr[1] += LStore.itemEffect[DataManager.instance.MengHuo_curEquipEquip][1];
                                break;
                            }
                        }
                        break;
                    case 8:
                        if (DataManager.instance.ZhangJiao_curEquipEquip >= 0) {
                            if (LStore.itemEffect[DataManager.instance.ZhangJiao_curEquipEquip][0] == 0) {
                                this.newAttr[0] += LStore.itemEffect[DataManager.instance.ZhangJiao_curEquipEquip][1];
                                break;
                            } else if (LStore.itemEffect[DataManager.instance.ZhangJiao_curEquipEquip][0] == 1) {
                                this.newAttr[1] += LStore.itemEffect[DataManager.instance.ZhangJiao_curEquipEquip][1];
                                break;
                            }
                        }
                        break;
                }
            } else {
                // Any other type previews the current values, so each difference is 0 and nothing
                // extra is drawn.
                this.newAttr[0] = this.curAttr[0];
                this.newAttr[1] = this.curAttr[1];
                this.newAttr[2] = this.curAttr[2];
            }
        }
    }

    /**
     * Draws the screen for states 0 to 2: background, hero cards or the two sliding hero pages,
     * and the store and back buttons. In state 1 it adds the bag overlay: the worn mount and equip
     * with highlight and remove button, the bag page or sliding pair, and the description of the
     * hovered or selected item. It then draws the hero's portrait, level, attack, speed and
     * experience.
     */
    private void onDraw(Graphics g) {
        switch (this.game_state) {
            case 0:
            case 1:
            case 2:
                // Language index. It also indexes expCoord further down.
                int lan = DataManager.instance.getLanIndex();
                LMain.animations[5].paint(g, this.self, 0, 0, 0);
                LMain.animations[32].paint(g, this.self, 0, bag_coord[31][0], bag_coord[31][1]);
                LMain.animations[115].paint(g, this.self, 0, 0, 0);
                LMain.animations[115].paint(g, this.self, 0, 0, 320, 1, 36);
                // During a hero page slide both actors draw, each with its own translation;
                // otherwise the current page is drawn with this level as parent.
                if (this.animHeroSupport != null) {
                    this.animHeroSupport.render(g, 20);
                    this.animHeroLead.render(g, 20);
                } else {
                    renderHeroFace(g, this.self, this.curChooseHero_page);
                }
                this.self.getAlpha();
                LMain.animations[175].paint(g, this.self, 0, bag_coord[24][0] + 480, bag_coord[24][1], 0, 24);
                // Only language index 2 shifts the store button, by enterStoreOffset. The
                // translation is undone right after, so later drawing is unaffected.
                if (lan == 2) {
                    g.translate(this.enterStoreOffset[0], this.enterStoreOffset[1]);
                }
                // Store button, with paint index 1 while it is the current hit and 0 otherwise.
                // Its x is the label position minus half of the matrix_list[175] value for the
                // current language.
                LMain.animations[167].paint(g, this.self, this.curMouseFocus != 1 ? 0 : 1, (bag_coord[24][0] + 480) - (ConstAnimation.matrix_list[175][DataManager.instance.getLanIndex()][0][0] / 2), bag_coord[24][1] + bag_coord[25][1], 0, 17);
                if (lan == 2) {
                    g.translate(-this.enterStoreOffset[0], -this.enterStoreOffset[1]);
                }
                LMain.animations[166].paint(g, this.self, 0, bag_coord[23][0], bag_coord[23][1]);
                LMain.animations[120].paint(g, this.self, this.curMouseFocus == 0 ? 1 : 0, setting_coord[10][0], setting_coord[10][1]);
                // Everything from here to the return is the bag overlay, drawn over the hero
                // screen.
                if (this.game_state == 1) {
                    LMain.animations[173].paint(g, this.self, 0, 0, 0);
                    LMain.animations[174].paint(g, this.self, 0, 480, 320, 0, 40);
                    LMain.animations[163].paint(g, this.self, 0, bag_coord[1][0], bag_coord[1][1]);
                    // Worn mount of the chosen hero at bag_coord[1] + bag_coord[16]. Nothing is
                    // drawn when none is worn or no hero is chosen.
                    switch (this.choose_hero_id) {
                        case 1:
                            if (DataManager.instance.GuanYu_CurEquipMount >= 0) {
                                LMain.animations[142].paint(g, this.self, DataManager.instance.GuanYu_CurEquipMount, bag_coord[1][0] + bag_coord[16][0], bag_coord[1][1] + bag_coord[16][1]);
                                break;
                            }
                            break;
                        case 2:
                            if (DataManager.instance.XiaHouDun_CurEquipMount >= 0) {
                                LMain.animations[142].paint(g, this.self, DataManager.instance.XiaHouDun_CurEquipMount, bag_coord[1][0] + bag_coord[16][0], bag_coord[1][1] + bag_coord[16][1]);
                                break;
                            }
                            break;
                        case 3:
                            if (DataManager.instance.GanNing_CurEquipMount >= 0) {
                                LMain.animations[142].paint(g, this.self, DataManager.instance.GanNing_CurEquipMount, bag_coord[1][0] + bag_coord[16][0], bag_coord[1][1] + bag_coord[16][1]);
                                break;
                            }
                            break;
                        case 4:
                            if (DataManager.instance.CaoCao_CurEquipMount >= 0) {
                                LMain.animations[142].paint(g, this.self, DataManager.instance.CaoCao_CurEquipMount, bag_coord[1][0] + bag_coord[16][0], bag_coord[1][1] + bag_coord[16][1]);
                                break;
                            }
                            break;
                        case 5:
                            if (DataManager.instance.SunQuan_CurEquipMount >= 0) {
                                LMain.animations[142].paint(g, this.self, DataManager.instance.SunQuan_CurEquipMount, bag_coord[1][0] + bag_coord[16][0], bag_coord[1][1] + bag_coord[16][1]);
                                break;
                            }
                            break;
                        case 6:
                            if (DataManager.instance.LiuBei_CurEquipMount >= 0) {
                                LMain.animations[142].paint(g, this.self, DataManager.instance.LiuBei_CurEquipMount, bag_coord[1][0] + bag_coord[16][0], bag_coord[1][1] + bag_coord[16][1]);
                                break;
                            }
                            break;
                        case 7:
                            if (DataManager.instance.MengHuo_CurEquipMount >= 0) {
                                LMain.animations[142].paint(g, this.self, DataManager.instance.MengHuo_CurEquipMount, bag_coord[1][0] + bag_coord[16][0], bag_coord[1][1] + bag_coord[16][1]);
                                break;
                            }
                            break;
                        case 8:
                            if (DataManager.instance.ZhangJiao_CurEquipMount >= 0) {
                                LMain.animations[142].paint(g, this.self, DataManager.instance.ZhangJiao_CurEquipMount, bag_coord[1][0] + bag_coord[16][0], bag_coord[1][1] + bag_coord[16][1]);
                                break;
                            }
                            break;
                    }
                    // Mount highlight, with hover beating selection as in renderBagModel. The
                    // remove button uses paint index 5 when hovered and 4 when only selected.
                    boolean focus = false;
                    if ((this.mouseFocus >= 2 && this.mouseFocus <= 9) || (this.mouseFocus >= 12 && this.mouseFocus <= 13)) {
                        if (this.mouseFocus == 13) {
                            focus = true;
                        }
                    } else if (this.curItemFocusIndex == 13) {
                        focus = true;
                    }
                    if (focus) {
                        LMain.animations[165].paint(g, this.self, 0, bag_coord[1][0] + bag_coord[16][0] + bag_coord[21][0], bag_coord[1][1] + bag_coord[16][1] + bag_coord[21][1]);
                        LMain.animations[172].paint(g, this.self, this.mouseFocus == 13 ? 5 : 4, bag_coord[1][0] + bag_coord[16][0] + bag_coord[18][0], bag_coord[1][1] + bag_coord[16][1] + bag_coord[18][1]);
                    }
                    // Worn equip at bag_coord[1] + bag_coord[17], following the same rules as the
                    // mount.
                    switch (this.choose_hero_id) {
                        case 1:
                            if (DataManager.instance.GuanYu_curEquipEquip >= 0) {
                                LMain.animations[142].paint(g, this.self, DataManager.instance.GuanYu_curEquipEquip, bag_coord[1][0] + bag_coord[17][0], bag_coord[1][1] + bag_coord[17][1]);
                                break;
                            }
                            break;
                        case 2:
                            if (DataManager.instance.XiaHouDun_curEquipEquip >= 0) {
                                LMain.animations[142].paint(g, this.self, DataManager.instance.XiaHouDun_curEquipEquip, bag_coord[1][0] + bag_coord[17][0], bag_coord[1][1] + bag_coord[17][1]);
                                break;
                            }
                            break;
                        case 3:
                            if (DataManager.instance.GanNing_curEquipEquip >= 0) {
                                LMain.animations[142].paint(g, this.self, DataManager.instance.GanNing_curEquipEquip, bag_coord[1][0] + bag_coord[17][0], bag_coord[1][1] + bag_coord[17][1]);
                                break;
                            }
                            break;
                        case 4:
                            if (DataManager.instance.CaoCao_curEquipEquip >= 0) {
                                LMain.animations[142].paint(g, this.self, DataManager.instance.CaoCao_curEquipEquip, bag_coord[1][0] + bag_coord[17][0], bag_coord[1][1] + bag_coord[17][1]);
                                break;
                            }
                            break;
                        case 5:
                            if (DataManager.instance.SunQuan_curEquipEquip >= 0) {
                                LMain.animations[142].paint(g, this.self, DataManager.instance.SunQuan_curEquipEquip, bag_coord[1][0] + bag_coord[17][0], bag_coord[1][1] + bag_coord[17][1]);
                                break;
                            }
                            break;
                        case 6:
                            if (DataManager.instance.LiuBei_curEquipEquip >= 0) {
                                LMain.animations[142].paint(g, this.self, DataManager.instance.LiuBei_curEquipEquip, bag_coord[1][0] + bag_coord[17][0], bag_coord[1][1] + bag_coord[17][1]);
                                break;
                            }
                            break;
                        case 7:
                            if (DataManager.instance.MengHuo_curEquipEquip >= 0) {
                                LMain.animations[142].paint(g, this.self, DataManager.instance.MengHuo_curEquipEquip, bag_coord[1][0] + bag_coord[17][0], bag_coord[1][1] + bag_coord[17][1]);
                                break;
                            }
                            break;
                        case 8:
                            if (DataManager.instance.ZhangJiao_curEquipEquip >= 0) {
                                LMain.animations[142].paint(g, this.self, DataManager.instance.ZhangJiao_curEquipEquip, bag_coord[1][0] + bag_coord[17][0], bag_coord[1][1] + bag_coord[17][1]);
                                break;
                            }
                            break;
                    }
                    // Equip slot highlight, with the same hover rule and paint indices as the
                    // mount slot.
                    boolean focus2 = false;
                    if ((this.mouseFocus >= 2 && this.mouseFocus <= 9) || (this.mouseFocus >= 12 && this.mouseFocus <= 13)) {
                        if (this.mouseFocus == 12) {
                            focus2 = true;
                        }
                    } else if (this.curItemFocusIndex == 12) {
                        focus2 = true;
                    }
                    if (focus2) {
                        LMain.animations[165].paint(g, this.self, 0, bag_coord[1][0] + bag_coord[17][0] + bag_coord[21][0], bag_coord[1][1] + bag_coord[17][1] + bag_coord[21][1]);
                        LMain.animations[172].paint(g, this.self, this.mouseFocus == 12 ? 5 : 4, bag_coord[1][0] + bag_coord[17][0] + bag_coord[18][0], bag_coord[1][1] + bag_coord[17][1] + bag_coord[18][1]);
                    }
                    LMain.animations[164].paint(g, this.self, 0, bag_coord[2][0], bag_coord[2][1]);
                    // While a bag page slides both actors render; otherwise the current page is
                    // drawn directly.
                    if (this.animObjSupport != null) {
                        this.animObjSupport.render(g, 20);
                        this.animObjLead.render(g, 20);
                    } else {
                        renderBagModel(g, this.self, this.curPageIndex);
                    }
                    // Description source, in order: a hovered bag slot, then a selected bag slot
                    // inside the array. A selected worn mount or equip then overrides both. A
                    // value below 0, such as an empty slot, draws no description.
                    int desIndex = -1;
                    if (this.mouseFocus >= 2 && this.mouseFocus <= 9) {
                        desIndex = DataManager.instance.bagItems[(this.curPageIndex * 8) + (this.mouseFocus - 2)];
                    } else if (this.curItemFocusIndex >= 2 && this.curItemFocusIndex <= 9 && (this.curPageIndex * 8) + (this.curItemFocusIndex - 2) < DataManager.instance.bagItems.length) {
                        desIndex = DataManager.instance.bagItems[(this.curPageIndex * 8) + (this.curItemFocusIndex - 2)];
                    }
                    if (this.curItemFocusIndex == 13) {
                        switch (this.choose_hero_id) {
                            case 1:
                                desIndex = DataManager.instance.GuanYu_CurEquipMount;
                                break;
                            case 2:
                                desIndex = DataManager.instance.XiaHouDun_CurEquipMount;
                                break;
                            case 3:
                                desIndex = DataManager.instance.GanNing_CurEquipMount;
                                break;
                            case 4:
                                desIndex = DataManager.instance.CaoCao_CurEquipMount;
                                break;
                            case 5:
                                desIndex = DataManager.instance.SunQuan_CurEquipMount;
                                break;
                            case 6:
                                desIndex = DataManager.instance.LiuBei_CurEquipMount;
                                break;
                            case 7:
                                desIndex = DataManager.instance.MengHuo_CurEquipMount;
                                break;
                            case 8:
                                desIndex = DataManager.instance.ZhangJiao_CurEquipMount;
                                break;
                        }
                    } else if (this.curItemFocusIndex == 12) {
                        switch (this.choose_hero_id) {
                            case 1:
                                desIndex = DataManager.instance.GuanYu_curEquipEquip;
                                break;
                            case 2:
                                desIndex = DataManager.instance.XiaHouDun_curEquipEquip;
                                break;
                            case 3:
                                desIndex = DataManager.instance.GanNing_curEquipEquip;
                                break;
                            case 4:
                                desIndex = DataManager.instance.CaoCao_curEquipEquip;
                                break;
                            case 5:
                                desIndex = DataManager.instance.SunQuan_curEquipEquip;
                                break;
                            case 6:
                                desIndex = DataManager.instance.LiuBei_curEquipEquip;
                                break;
                            case 7:
                                desIndex = DataManager.instance.MengHuo_curEquipEquip;
                                break;
                            case 8:
                                desIndex = DataManager.instance.ZhangJiao_curEquipEquip;
                                break;
                        }
                    }
                    // The item index is passed as the paint index of animation 171, the same
                    // indexing as the icons in animation 142.
                    if (desIndex >= 0) {
                        LMain.animations[171].paint(g, this.self, desIndex, bag_coord[15][0], bag_coord[15][1]);
                    }
                    // Portrait, level and stats of the chosen hero. calcAttr runs on every frame
                    // here, so the preview follows the selection at once.
                    renderHero(g, this.choose_hero_id);
                    this.dictAtrribute_white.drawString(g, this.self, Integer.toString(DataManager.instance.getHeroLevel(this.choose_hero_id)), bag_coord[8][0], bag_coord[8][1], 2, 2, 20);
                    calcAttr();
                    // Language index 2 nudges the attack value by 18, -1; every other language
                    // uses no offset.
                    int[] enOffset = {18, -1};
                    if (DataManager.instance.getLanIndex() != 2) {
                        enOffset[0] = 0;
                        enOffset[1] = 0;
                    }
                    int[] additionOffset = {10, 0};
                    this.dictAtrribute_white.drawString(g, this.self, Integer.toString(this.curAttr[0]), bag_coord[9][0] + enOffset[0], bag_coord[9][1] + enOffset[1], 2, 2, 20);
                    // The attack difference appears only while a bag slot is selected. It starts
                    // 10 past the printed width of the base attack from Hero.getBasicAttack.
                    if (this.curItemFocusIndex >= 2 && this.curItemFocusIndex <= 9) {
                        drawPlusAttr(g, this.newAttr[0] - this.curAttr[0], additionOffset[0] + bag_coord[9][0] + enOffset[0] + this.dictAtrribute_white.getStringWidth(Integer.toString(Hero.getBasicAttack(this.choose_hero_id, DataManager.instance.getHeroLevel(this.choose_hero_id))), 2, 2), additionOffset[1] + bag_coord[9][1] + enOffset[1]);
                    }
                    // Shifts the origin of the speed and experience block by expCoord[lan] plus
                    // bag_coord[11] - bag_coord[12]. The exact inverse is applied before
                    // returning, so the two translations have to stay paired.
                    g.translate(this.expCoord[lan][0] + bag_coord[11][0] - bag_coord[12][0], this.expCoord[lan][1] + bag_coord[11][1] - bag_coord[12][1]);
                    int[] enOffset2 = {5, -5};
                    if (DataManager.instance.getLanIndex() != 2) {
                        enOffset2[0] = 0;
                        enOffset2[1] = 0;
                    }
                    // Speed uses a 5, -5 nudge for language index 2, like the attack value; its
                    // difference is placed after the printed width of the base speed.
                    this.dictAtrribute_white.drawString(g, this.self, Integer.toString(this.curAttr[2]), bag_coord[11][0] + enOffset2[0], bag_coord[11][1] + enOffset2[1], 2, 2, 20);
                    if (this.curItemFocusIndex >= 2 && this.curItemFocusIndex <= 9) {
                        drawPlusAttr(g, this.newAttr[2] - this.curAttr[2], bag_coord[11][0] + enOffset2[0] + this.dictAtrribute_white.getStringWidth(Integer.toString(Hero.getSpeed(this.choose_hero_id, DataManager.instance.getHeroLevel(this.choose_hero_id))), 2, 2), bag_coord[11][1] + enOffset2[1]);
                    }
                    int[] enOffset3 = {-15, -8};
                    if (DataManager.instance.getLanIndex() != 2) {
                        enOffset3[0] = -17;
                        enOffset3[1] = 0;
                    }
                    this.dictAtrribute_white.drawString(g, this.self, Integer.toString(DataManager.instance.getHeroExp(this.choose_hero_id)), bag_coord[12][0] + enOffset3[0], bag_coord[12][1] + enOffset3[1], 2, 2, 20);
                    // Experience is drawn as the current value, a separator from animation 168,
                    // and then the amount needed for the next level. The separator's x follows the
                    // width of the current value, so the three parts sit side by side.
                    int symbolCoord_X = bag_coord[12][0] + (this.dictAtrribute_white.getStringWidth(Integer.toString(DataManager.instance.getHeroExp(this.choose_hero_id)), 2, 2) * 1);
                    LMain.animations[168].paint(g, this.self, 0, symbolCoord_X + enOffset3[0], bag_coord[12][1] + enOffset3[1]);
                    this.dictAtrribute_white.drawString(g, this.self, Integer.toString(Hero.getLevelUpExpNeeded(this.choose_hero_id, DataManager.instance.getHeroLevel(this.choose_hero_id))), ConstAnimation.matrix_list[168][0][0][0] + symbolCoord_X + enOffset3[0], bag_coord[12][1] + enOffset3[1], 2, 2, 20);
                    if (this.curItemFocusIndex >= 2 && this.curItemFocusIndex <= 9) {
                        int effectType = LStore.itemEffect[DataManager.instance.bagItems[(this.curPageIndex * 8) + (this.curItemFocusIndex - 2)]][0];
                    }
                    // Undoes the translation made before the speed block, leaving the origin as it
                    // was for the next frame.
                    g.translate(((-this.expCoord[lan][0]) - bag_coord[11][0]) + bag_coord[12][0], ((-this.expCoord[lan][1]) - bag_coord[11][1]) + bag_coord[12][1]);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Draws two animations for hero id, from slots 23 + id - 1 and 15 + id - 1. Hero 1 uses slots
     * 23 and 15, and hero 8 uses 30 and 22.
     */
    private void renderHero(Graphics g, int id) {
        LMain.animations[(id - 1) + 23].paint(g, this.self, 0, bag_coord[32][0], bag_coord[32][1]);
        LMain.animations[(id - 1) + 15].paint(g, this.self, 0, bag_coord[3][0], bag_coord[3][1]);
    }

    /**
     * Draws one page of three hero cards, 154 apart from bag_coord[26] and bag_coord[28]. Page 0
     * always shows heroes 1 to 3. Page p shows hero_order entries (p - 1) * 3 to (p - 1) * 3 + 2,
     * skipping -1 values. It then draws the marker, the open-bag and start buttons and the level
     * badges. parent supplies alpha and translation, which lets the same code draw the sliding
     * pages.
     */
    private void renderHeroFace(Graphics g, Animatable parent, int curChooseHero_page) {
        parent.getAlpha();
        for (int i = 0; i < 3; i++) {
            int index = (curChooseHero_page * 3) + i;
            if (curChooseHero_page == 0) {
                LMain.animations[i + 7].paint(g, parent, 0, bag_coord[26][0] + (i * 154), bag_coord[26][1]);
                LMain.animations[i + 15].paint(g, parent, 0, bag_coord[28][0] + (i * 154), bag_coord[28][1]);
            } else if (((curChooseHero_page * 3) + i) - 3 >= DataManager.instance.hero_order.length) {
                break;
            } else if (DataManager.instance.hero_order[((curChooseHero_page * 3) + i) - 3] > -1) {
                LMain.animations[(DataManager.instance.hero_order[((curChooseHero_page * 3) + i) - 3] - 1) + 7].paint(g, parent, 0, bag_coord[26][0] + (i * 154), bag_coord[26][1]);
                LMain.animations[(DataManager.instance.hero_order[((curChooseHero_page * 3) + i) - 3] - 1) + 15].paint(g, parent, 0, bag_coord[28][0] + (i * 154), bag_coord[28][1]);
            }
        }
        // Marker from animation 31. Once a hero has gone to fight, it marks the current hero type
        // if that hero is on this page; otherwise it marks the chosen hero. Its x offset is slot *
        // 40 + slot * 114, that is slot * 154, matching the card spacing.
        if (DataManager.instance.hero_gofight) {
            if (curChooseHero_page != 0) {
                for (int i = 0; i < 3; i++) {
                    int index = ((curChooseHero_page - 1) * 3) + i;
                    if (index >= DataManager.instance.hero_order.length) {
                        break;
                    } else if (DataManager.instance.hero_order[index] > -1 && DataManager.instance.getHeroType() == DataManager.instance.hero_order[index]) {
                        // For hero ids from 4 upward, the card slot is (heroOrderIndex[id - 4] -
                        // 1) % 3. A heroOrderIndex of 5 gives 4 % 3 = 1, the middle card.
                        LMain.animations[31].paint(g, parent, 0, bag_coord[30][0] + (((DataManager.instance.heroOrderIndex[DataManager.instance.getHeroType() - 4] - 1) % 3) * 40) + (((DataManager.instance.heroOrderIndex[DataManager.instance.getHeroType() - 4] - 1) % 3) * 114), bag_coord[30][1]);
                    }
                }
            } else if (DataManager.instance.getHeroType() == 1 || DataManager.instance.getHeroType() == 2 || DataManager.instance.getHeroType() == 3) {
                LMain.animations[31].paint(g, parent, 0, bag_coord[30][0] + ((DataManager.instance.getHeroType() - 1) * 40) + ((DataManager.instance.getHeroType() - 1) * 114), bag_coord[30][1]);
            }
        } else if (this.choose_hero_id > 0) {
            // Same slot formula for the chosen hero: ids 1 to 3 use id - 1 directly, later ids go
            // through heroOrderIndex.
            LMain.animations[31].paint(g, parent, 0, bag_coord[30][0] + (this.choose_hero_id <= 3 ? this.choose_hero_id - 1 : (DataManager.instance.heroOrderIndex[this.choose_hero_id - 4] - 1) % 3) * 40 + (this.choose_hero_id <= 3 ? this.choose_hero_id - 1 : (DataManager.instance.heroOrderIndex[this.choose_hero_id - 4] - 1) % 3) * 114, bag_coord[30][1]);
        }
        // With the bag open an extra layer, animation 6, is drawn over the cards. On the hero
        // screen a chosen hero gets the open-bag button under its card, with paint index 1 while
        // it is the current hit, and a label picked by language index. The start button is added
        // when LMenu.isCanStartGame allows it.
        if (this.game_state == 1) {
            LMain.animations[6].paint(g, parent, 0, 0, 0);
        } else if (this.choose_hero_id > 0) {
            parent.getAlpha();
            LMain.animations[37].paint(g, parent, this.curMouseFocus != 23 ? 0 : 1, bag_coord[33][0] + (this.choose_hero_id <= 3 ? this.choose_hero_id - 1 : (DataManager.instance.heroOrderIndex[this.choose_hero_id - 4] - 1) % 3) * 40 + (this.choose_hero_id <= 3 ? this.choose_hero_id - 1 : (DataManager.instance.heroOrderIndex[this.choose_hero_id - 4] - 1) % 3) * 114, bag_coord[33][1]);
            LMain.animations[38].paint(g, parent, DataManager.instance.getLanIndex(), bag_coord[34][0] + (this.choose_hero_id <= 3 ? this.choose_hero_id - 1 : (DataManager.instance.heroOrderIndex[this.choose_hero_id - 4] - 1) % 3) * 40 + (this.choose_hero_id <= 3 ? this.choose_hero_id - 1 : (DataManager.instance.heroOrderIndex[this.choose_hero_id - 4] - 1) % 3) * 114, bag_coord[34][1]);
            if (LMenu.isCanStartGame) {
                LMain.animations[39].paint(g, parent, this.curMouseFocus != 22 ? 0 : 1, bag_coord[35][0], bag_coord[35][1]);
                LMain.animations[176].paint(g, parent, DataManager.instance.getLanIndex(), bag_coord[36][0], bag_coord[36][1]);
            }
        }
        // Level badges. Page 0 shows the levels of heroes 1 to 3 (index + 1), and later pages read
        // each hero id from hero_order.
        parent.getAlpha();
        for (int i = 0; i < 3; i++) {
            int index = (curChooseHero_page * 3) + i;
            if (curChooseHero_page == 0) {
                LMain.animations[81].paint(g, parent, 0, bag_coord[26][0] + 5 + (i * 154), bag_coord[26][1] + 13);
                this.heroLevel.drawString(g, parent, Integer.toString(DataManager.instance.getHeroLevel(index + 1)), bag_coord[26][0] + 26 + 5 + (i * 154), bag_coord[26][1] + 13, 0, 0, 20);
            } else {
                // The index is recomputed as (page - 1) * 3 + i, and the method returns at the end
                // of hero_order.
                index = ((curChooseHero_page - 1) * 3) + i;
                if (index >= DataManager.instance.hero_order.length) {
                    return;
                }
                if (DataManager.instance.hero_order[index] > -1) {
                    LMain.animations[81].paint(g, parent, 0, bag_coord[26][0] + 5 + (i * 154), bag_coord[26][1] + 13);
                    this.heroLevel.drawString(g, parent, Integer.toString(DataManager.instance.getHeroLevel(DataManager.instance.hero_order[index])), bag_coord[26][0] + 26 + 5 + (i * 154), bag_coord[26][1] + 13, 0, 0, 20);
                }
            }
        }
    }

    /**
     * Number of pages actually holding items, rounded up and at least 1. 0 items give 1, 8 give 1,
     * and 9 give 1 + 1 = 2. Next-page slides stop at this count. A slot counts as filled unless it
     * is exactly -1.
     */
    private int getBagPage() {
        int bageItemNum = 0;
        for (int i = 0; i < DataManager.instance.bagItems.length; i++) {
            if (DataManager.instance.bagItems[i] != -1) {
                bageItemNum++;
            }
        }
        int result = (bageItemNum / 8) + (bageItemNum % 8 == 0 ? 0 : 1);
        return result == 0 ? 1 : result;
    }

    /**
     * Drops the dispatched focus and resets key state through the inherited keyReset.
     */
    private void focusReset() {
        this.mouseFocus = -1;
        keyReset();
    }

    /**
     * Hit-tests a point against the controls of the current state, stores the result in
     * curMouseFocus and returns it, with -1 for no control. Controls are tested in order and the
     * first match wins, so where areas overlap the earlier test takes the hit.
     */
    protected int getFocus(int x, int y) {
        // Once an exit is pending, every point reports no control.
        if (this.levelExit) {
            this.curMouseFocus = -1;
            return this.curMouseFocus;
        }
        this.curMouseFocus = -1;
        switch (this.game_state) {
            case 1:
                // Back button at setting_coord[10], sized from matrix_list[120]. The store test
                // follows, placed at x = 480 minus its width for the current language.
                if (UT.isIn(x, y, setting_coord[10][0], setting_coord[10][1], ConstAnimation.matrix_list[120][0][0][0], ConstAnimation.matrix_list[120][0][0][1], 50, 20)) {
                    this.curMouseFocus = 0;
                    break;
                } else if (UT.isIn(x, y, 480 - ConstAnimation.matrix_list[152][DataManager.instance.getLanIndex()][0][0], 0, ConstAnimation.matrix_list[152][DataManager.instance.getLanIndex()][0][0], ConstAnimation.matrix_list[152][DataManager.instance.getLanIndex()][0][1], 50, 20)) {
                    this.curMouseFocus = 1;
                    break;
                } else if (UT.isIn(x, y, bag_coord[1][0] + bag_coord[16][0], bag_coord[1][1] + bag_coord[16][1], ConstAnimation.matrix_list[142][0][0][0], ConstAnimation.matrix_list[142][0][0][1], 0, 40)) {
                    switch (this.choose_hero_id) {
                        case 1:
                            if (DataManager.instance.GuanYu_CurEquipMount >= 0) {
                                this.curMouseFocus = 13;
                                return this.curMouseFocus;
                            }
                            break;
                        case 2:
                            if (DataManager.instance.XiaHouDun_CurEquipMount >= 0) {
                                this.curMouseFocus = 13;
                                return this.curMouseFocus;
                            }
                            break;
                        case 3:
                            if (DataManager.instance.GanNing_CurEquipMount >= 0) {
                                this.curMouseFocus = 13;
                                return this.curMouseFocus;
                            }
                            break;
                        case 4:
                            if (DataManager.instance.CaoCao_CurEquipMount >= 0) {
                                this.curMouseFocus = 13;
                                return this.curMouseFocus;
                            }
                            break;
                        case 5:
                            if (DataManager.instance.SunQuan_CurEquipMount >= 0) {
                                this.curMouseFocus = 13;
                                return this.curMouseFocus;
                            }
                            break;
                        case 6:
                            if (DataManager.instance.LiuBei_CurEquipMount >= 0) {
                                this.curMouseFocus = 13;
                                return this.curMouseFocus;
                            }
                            break;
                        case 7:
                            if (DataManager.instance.MengHuo_CurEquipMount >= 0) {
                                this.curMouseFocus = 13;
                                return this.curMouseFocus;
                            }
                            break;
                        case 8:
                            if (DataManager.instance.ZhangJiao_CurEquipMount >= 0) {
                                this.curMouseFocus = 13;
                                return this.curMouseFocus;
                            }
                            break;
                    }
                } else if (UT.isIn(x, y, bag_coord[1][0] + bag_coord[17][0], bag_coord[1][1] + bag_coord[17][1], ConstAnimation.matrix_list[142][0][0][0], ConstAnimation.matrix_list[142][0][0][1], 0, 40)) {
                    switch (this.choose_hero_id) {
                        case 1:
                            if (DataManager.instance.GuanYu_curEquipEquip >= 0) {
                                this.curMouseFocus = 12;
                                return this.curMouseFocus;
                            }
                            break;
                        case 2:
                            if (DataManager.instance.XiaHouDun_curEquipEquip >= 0) {
                                this.curMouseFocus = 12;
                                return this.curMouseFocus;
                            }
                            break;
                        case 3:
                            if (DataManager.instance.GanNing_curEquipEquip >= 0) {
                                this.curMouseFocus = 12;
                                return this.curMouseFocus;
                            }
                            break;
                        case 4:
                            if (DataManager.instance.CaoCao_curEquipEquip >= 0) {
                                this.curMouseFocus = 12;
                                return this.curMouseFocus;
                            }
                            break;
                        case 5:
                            if (DataManager.instance.SunQuan_curEquipEquip >= 0) {
                                this.curMouseFocus = 12;
                                return this.curMouseFocus;
                            }
                            break;
                        case 6:
                            if (DataManager.instance.LiuBei_curEquipEquip >= 0) {
                                this.curMouseFocus = 12;
                                return this.curMouseFocus;
                            }
                            break;
                        case 7:
                            if (DataManager.instance.MengHuo_curEquipEquip >= 0) {
                                this.curMouseFocus = 12;
                                return this.curMouseFocus;
                            }
                            break;
                        case 8:
                            if (DataManager.instance.ZhangJiao_curEquipEquip >= 0) {
                                this.curMouseFocus = 12;
                                return this.curMouseFocus;
                            }
                            break;
                    }
                }
                // Bag slots of the current page. Only filled slots are hit targets and return slot
                // + 2. The scan returns -1 when it reaches the end of the bag array.
                for (int slot = 0; slot < 8; slot++) {
                    int itemIndex = (this.curPageIndex * 8) + slot;
                    if (itemIndex < DataManager.instance.bagItems.length) {
                        if (DataManager.instance.bagItems[itemIndex] >= 0 && UT.isIn(x, y, bag_coord[0][0] + bag_coord[4][0] + (bag_coord[4][2] * slot), bag_coord[0][1] + bag_coord[4][1] + (bag_coord[4][3] * slot), ConstAnimation.matrix_list[142][0][0][0], ConstAnimation.matrix_list[142][0][0][1], 0, 50)) {
                            this.curMouseFocus = slot + 2;
                            return this.curMouseFocus;
                        }
                    } else {
                        return this.curMouseFocus;
                    }
                }
                break;
            case 2:
                // Hero cards are 114 by 148, sit 154 apart starting from bag_coord[26], and are
                // shifted 20 down. Page 0 gives fixed ids 14 to 16.
                switch (this.curChooseHero_page) {
                    case 0:
                        if (UT.isIn(x, y, bag_coord[26][0], bag_coord[26][1] + 20, 114, 148, 0, 0)) {
                            this.curMouseFocus = 14;
                            return this.curMouseFocus;
                        } else if (UT.isIn(x, y, bag_coord[26][0] + 154, bag_coord[26][1] + 20, 114, 148, 0, 0)) {
                            this.curMouseFocus = 15;
                            return this.curMouseFocus;
                        } else if (UT.isIn(x, y, bag_coord[26][0] + 308, bag_coord[26][1] + 20, 114, 148, 0, 0)) {
                            this.curMouseFocus = 16;
                            return this.curMouseFocus;
                        }
                        break;
                    case 1:
                    case 2:
                        for (int heroSlot = 0; heroSlot < 3; heroSlot++) {
                            int heroIndex = ((this.curChooseHero_page - 1) * 3) + heroSlot;
                            if (heroIndex >= DataManager.instance.hero_order.length) {
                                break;
                            } else if (DataManager.instance.hero_order[heroIndex] > -1 && UT.isIn(x, y, bag_coord[26][0] + (heroSlot * 154), bag_coord[26][1] + 20, 114, 148, 0, 0)) {
                                // Later pages report hero id + 13: id 6 gives 19, which doKeyEvent
                                // turns back into 6.
                                this.curMouseFocus = DataManager.instance.hero_order[heroIndex] + 13;
                                return this.curMouseFocus;
                            }
                        }
                        break;
                }
                // Buttons are tested after the cards, so a card hit has already returned.
                if (UT.isIn(x, y, setting_coord[10][0], setting_coord[10][1], ConstAnimation.matrix_list[120][0][0][0], ConstAnimation.matrix_list[120][0][0][1], 50, 20)) {
                    this.curMouseFocus = 0;
                    break;
                } else if (UT.isIn(x, y, 480 - ConstAnimation.matrix_list[152][DataManager.instance.getLanIndex()][0][0], 0, ConstAnimation.matrix_list[152][DataManager.instance.getLanIndex()][0][0], ConstAnimation.matrix_list[152][DataManager.instance.getLanIndex()][0][1], 50, 20)) {
                    this.curMouseFocus = 1;
                    break;
                } else if (UT.isIn(x, y, Const.bag_coord[33][0] + (this.choose_hero_id <= 3 ? this.choose_hero_id - 1 : (DataManager.instance.heroOrderIndex[this.choose_hero_id - 4] - 1) % 3) * 40 + (this.choose_hero_id <= 3 ? this.choose_hero_id - 1 : (DataManager.instance.heroOrderIndex[this.choose_hero_id - 4] - 1) % 3) * 114, Const.bag_coord[33][1], Const.bag_coord[33][2], Const.bag_coord[33][3], 30, 0)) {
                    this.curMouseFocus = 23;
                    break;
                } else if (this.choose_hero_id > 0 && UT.isIn(x, y, Const.bag_coord[35][0], Const.bag_coord[35][1], Const.bag_coord[35][2], Const.bag_coord[35][3], 30, 0) && !DataManager.instance.hero_gofight && LMenu.isCanStartGame) {
                    this.curMouseFocus = 22;
                    break;
                }
                break;
        }
        return this.curMouseFocus;
    }

    /**
     * Records the focus under the press and the anchor for drag measurement. A press alone does
     * not wake perform; the release does.
     */
    @Override
    protected boolean pointerPressed(int x, int y) {
        this.mouseFocus = getFocus(x, y);
        this.pressedFocus = this.mouseFocus;
        this.pressedPos[0] = x;
        this.pressedPos[1] = y;
        return true;
    }

    /**
     * Recomputes focus while dragging. Each 80 of horizontal travel from the anchor counts as a
     * swipe: moving right sets focus 10 (previous page) and moving left sets 11 (next page), which
     * wakes perform.
     */
    @Override
    protected boolean pointerDragged(int x, int y) {
        this.mouseFocus = getFocus(x, y);
        if (Math.abs(x - this.pressedPos[0]) >= 80) {
            this.hasInput = true;
            boolean increase = x - this.pressedPos[0] > 0;
            if (increase) {
                this.mouseFocus = 10;
            } else {
                this.mouseFocus = 11;
            }
            // Moving the anchor makes further travel count afresh, so a long drag can produce
            // another swipe later.
            this.pressedPos[0] = x;
            this.pressedPos[1] = y;
        }
        try {
            // Sleeps 80 ms on the thread delivering the drag, throttling how often drag events are
            // handled.
            Thread.sleep(80L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * A release on a control wakes perform with that focus. A release on nothing clears the bag
     * selection and returns false. Either way, buttons drawn pressed return to normal.
     */
    @Override
    protected boolean pointerReleased(int x, int y) {
        this.mouseFocus = getFocus(x, y);
        this.curMouseFocus = -1;
        this.arrowState = 0;
        if (this.mouseFocus >= 0) {
            this.hasInput = true;
            return true;
        }
        // Tapping empty space is how a selected item or worn slot gets deselected.
        this.curItemFocusIndex = -1;
        return false;
    }

    /**
     * Animatable state: alpha is stored and driven by the fades, x and y always read 0, and the
     * position setters ignore their argument.
     */
    @Override
    public int getAlpha() {
        return this.alpha;
    }

    @Override
    public int getX() {
        return 0;
    }

    @Override
    public int getY() {
        return 0;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setX(int x) {
    }

    @Override
    public void setY(int y) {
    }

    /**
     * Scale always reads 1, and the scale setters ignore their argument.
     */
    @Override
    public float getScaleX() {
        return 1.0f;
    }

    @Override
    public float getScaleY() {
        return 1.0f;
    }

    @Override
    public void setScaleX(float scaleX) {
    }

    @Override
    public void setScaleY(float scaleY) {
    }
}
