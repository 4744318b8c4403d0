/*
 * Runs the game's store screen as a blocking Level. It loads its animations, fades in, and then
 * ticks about every 40 ms until a touch sets hasInput or the back action sets levelExit. Pointer
 * callbacks turn each touch into a focus code through getFocus, and doKeyEvent acts on it: sliding
 * between five pages, buying items or heroes for honor points through the nested modal LDialog,
 * opening the bag, or starting an external purchase activity. The static item tables are filled by
 * loadTable, and other code reads them through getItemIndex and getCDPlus. A turntable mode plays
 * a frame-counted sequence that reveals a hero drawn by payHero.
 */
package game.ui;

import android.content.Intent;
import android.os.Bundle;

import com.quadalio.ThreeKTD.Joymaster;
import com.quadalio.ThreeKTD.LMain;
import com.quadalio.ThreeKTD.SoundManager;

import engine.components.Animatable;
import engine.components.AnimatableObject;
import engine.components.AnimationAlpha;
import engine.components.AnimationEndListener;
import engine.components.AnimationOnDrawListener;
import engine.components.AnimationTranslate;
import engine.components.NumberDictionary;
import engine.decoder.AnimationExPlayer;

import framework.ui.Animation;
import framework.ui.Graphics;
import framework.ui.Level;
import framework.ui.ProgressEx;

import game.consts.Const;
import game.consts.ConstAnimation;
import game.data.DataManager;
import game.data.ExcelReader;
import game.tool.Trace;
import game.tool.UT;

import java.io.IOException;

/**
 * The level is also its own Animatable. levelFadeIn and levelFadeOut animate its alpha between 0
 * and 255 through AnimationAlpha, and every paint call in onDraw passes this as the parent.
 */
public class LStore extends Level implements Const, Animatable, ConstAnimation
{
	public static final boolean paypalOpen = true;
	/**
	 * Column indexes into each itemTable row as read by loadTable. PRICE (5) fills itemPrice, and
	 * the other columns fill the amount slot of itemEffect.
	 */
	public static final int ATTACK = 0;
	public static final int ATTACK_PERCENT = 1;
	public static final int ATTACKSPEED_PERCENT = 2;
	public static final int EXPERIENCE = 3;
	public static final int SPEED_PERCENT = 4;
	public static final int PRICE = 5;
	/**
	 * Effect type codes kept in the first slot of each itemEffect row. getCDPlus only returns
	 * amounts for rows of type type_attack_speed.
	 */
	public static final byte type_attack = 0;
	public static final byte type_attack_speed = 1;
	public static final byte type_move_speed = 2;
	public static final byte type_exp = 3;
	public static final byte type_defense = 4;
	public static final byte type_other = 5;
	/**
	 * Horizontal drag distance in pixels after which pointerDragged turns a drag into a page
	 * change.
	 */
	private final int scrollOffset = 48;
	/**
	 * Length of the main page slide. The settle step that follows runs from tranTime to tranTime +
	 * shakeTime, that is from 550 to 650.
	 */
	private final int tranTime = 550;
	private final int shakeTime = 100;
	private final int byEffectTime = 300;
	/**
	 * Integer rows read by loadTable and indexed by the column constants above. Row i is item i in
	 * spreadsheet order, which loadTable remaps for rows 2 to 7. The field stays null until the
	 * read succeeds.
	 */
	public static int itemTable[][];
	/**
	 * One {type, amount} pair per item id, 17 rows. The amounts written here are defaults that
	 * loadTable overwrites. The row index is the item id shared with itemPrice, the flag arrays
	 * below, DataManager.itemBought and the dialog's itemName.
	 */
	public static int itemEffect[][] =
		{
			{
				type_move_speed, 1
			},
			{
				type_move_speed, 2
			},
			{
				type_attack_speed, 50
			},
			{
				type_attack_speed, 200
			},
			{
				type_attack_speed, 1000
			},
			{
				type_attack, 100
			},
			{
				type_attack, 200
			},
			{
				type_attack, 400
			},
			{
				type_exp, 128000
			},
			{
				type_exp, 640000
			},
			{
				type_exp, 1280000
			},
			{
				type_move_speed, 1280000
			},
			{
				type_move_speed, 1280000
			},
			{
				type_attack, 1280000
			},
			{
				type_attack, 1280000
			},
			{
				type_attack_speed, 1280000
			},
			{
				type_attack_speed, 1280000
			}
		};
	/**
	 * Price per item id, sized to itemEffect. Every entry is 0 until loadTable copies the PRICE
	 * column into it.
	 */
	public static int itemPrice[] = new int[itemEffect.length];
	/**
	 * Per-item flags indexed by item id, 17 entries in each array. Ids 8 to 10, the type_exp rows,
	 * are the only ones that are useable and not equipable. The mountable ids 0, 1, 11 and 12 are
	 * the type_move_speed rows.
	 */
	public static final boolean itemEquipable[] =
		{
			true, true, true, true, true, true, true, true, false, false,
			false, true, true, true, true, true, true
		};
	public static final boolean itemMountable[] =
		{
			true, true, false, false, false, false, false, false, false, false,
			false, true, true, false, false, false, false
		};
	public static boolean itemUseable[] =
		{
			false, false, false, false, false, false, false, false, true, true,
			true, false, false, false, false, false, false
		};
	/**
	 * States of the turntable sub-screen. show draws the first panel with a next button. buy
	 * offers the buy and buy-all buttons. run plays the reveal that payHero starts.
	 */
	private static final int index_secret_show = 0;
	private static final int index_secret_buy = 1;
	private static final int index_secret_run = 2;
	private static final String tag = "KLStore";
	public static LStore instance;
	private static int secret_state = 0;
	/**
	 * Set by the buy and buy-all buttons before the purchase starts. payHero reads it to choose
	 * its starting frame, and the run phase reads it to chain one draw after another.
	 */
	public static boolean isBuyAll = false;
	/**
	 * The five store pages, used as values of pageIndex and as the page argument of renderModule.
	 * Item buttons on page p map to slot (p - 1) * 5 + button, so page 1 covers slots 0-4 and page
	 * 4 covers slots 15-19.
	 */
	private static final int index_page_friends = 0;
	private static final int index_page_captive = 1;
	private static final int index_page_merchant = 2;
	private static final int index_page_talent = 3;
	private static final int index_page_throw = 4;
	private static final int page_count = 5;
	/**
	 * Buttons per page. It is also the stride between pages when a page and a button are turned
	 * into an item slot.
	 */
	private int module_num = 5;
	/**
	 * Written by LDialog's pointer events and back key, and read by the store after Level.perform
	 * returns. LDialog.focusReset sets it back to -1 only when the dialog loop goes on after an
	 * input it ignored.
	 */
	private static int dialogFocus = -1;
	private byte lan;
	protected boolean levelExit = false;
	/**
	 * Focus code of the last completed touch. doKeyEvent switches on it, and focusReset clears it
	 * after each handled input so the action is not replayed.
	 */
	private int mouseFocus = -1;
	/**
	 * Load progress marker: 2 after LoadData, 3 while initData runs, and 4 once ready. paint draws
	 * nothing until the value is 4.
	 */
	private byte level_state = 1;
	/**
	 * Set by pointerReleased and pointerDragged to break the inner wait loop in perform so that
	 * doKeyEvent runs.
	 */
	private boolean hasInput = false;
	private static final int game_state_fade_in = 0;
	private static final int game_state_item_select = 1;
	private static final int game_state_turntable = 2;
	private int game_state = game_state_fade_in;
	/**
	 * Tick counter that drives the buy button's shine. It advances once per updateInner and,
	 * unlike frame, is never reset.
	 */
	private long frames = 0;
	private int selectIndex = -1;
	/**
	 * Focus codes returned by getFocus. focus_by_0 to focus_by_4 (3-7) are the five item buttons
	 * on pages 1-4, and subtracting 3 gives the button position. focus_by_guanyu to
	 * focus_by_ganning (10-12) are the page-0 hero buttons, and subtracting 10 gives the isBuyHero
	 * slot.
	 */
	private static final int focus_back = 0;
	private static final int focus_page_previous = 1;
	private static final int focus_page_next = 2;
	private static final int focus_by_0 = 3;
	private static final int focus_by_1 = 4;
	private static final int focus_by_2 = 5;
	private static final int focus_by_3 = 6;
	private static final int focus_by_4 = 7;
	private static final int focus_open_bag = 8;
	private static final int focus_by_hp = 9;
	private static final int focus_by_guanyu = 10;
	private static final int focus_by_xiahoudun = 11;
	private static final int focus_by_ganning = 12;
	private static final int focus_turntalbe = 13;
	private static final int focus_secret_buy = 14;
	private static final int focus_secret_buyall = 15;
	private static final int focus_secret_next = 16;
	private static final int focus_secret_succesful = 17;
	/**
	 * Focus under the finger while it is pressed or dragged, used only to draw highlighted frames.
	 * pointerReleased clears it.
	 */
	private int curMouseFocus = -1;
	/**
	 * Honor-point price charged for each of the three page-0 hero buttons, not only the first one.
	 */
	private final int GUANYU_PRICE = 5000;
	private int pageIndex = 0;
	/**
	 * Range in ticks of the random gap between two shines of the buy button. nextByFrame is the
	 * tick after which the next shine starts.
	 */
	private int byAnimTimeZone[] =
		{
			20, 40
		};
	private int nextByFrame = UT.randomInt(byAnimTimeZone[0], byAnimTimeZone[1]);
	/**
	 * Items that can be bought again. For these ids doKeyEvent does not set itemBought, so
	 * renderModule keeps drawing their buy button. The true entries, ids 8-10, match itemUseable.
	 */
	private final boolean itemRepeatBy[] =
		{
			false, false, false, false, false, false, false, false, true, true,
			true, false, false, false, false, false, false
		};
	/**
	 * Names indexed by item id, with three entries after the 17 items (indexes 17-19) for the hero
	 * purchases. LDialog reads only each string's length: length - 3 picks the frame and the
	 * per-language offset row of the name image.
	 */
	private final String itemName[] =
		{
			"朋克战马", "摇滚赤兔马", "尖刺火炬", "鱼骨刀", "电光剑", "半月戟", "机械重锤", "链锯双刃斧",
			"初级经验卡", "中级经验卡", "高级经验卡", "重装大宛", "哥特斑马", "催命三刃锯", "嗜血偃月刀", "娥眉弯刀", "刃角滑板刀", "关羽传",
			"夏侯惇传", "甘宁传"
		};
	/**
	 * One indicator per page. Frame 0 marks the current page and frame 1 marks the others.
	 */
	private AnimatableObject animObjDots[] = null;
	private boolean isDebug = false;
	/**
	 * Draw weights in percent. The bands in getRandomHeroIndex have the same widths for the first
	 * four outcomes: 35, 28, 20 and 10.
	 */
	private float probability[] =
		{
			35.0f, 28.0f, 20.0f, 10.0f, 7.0f
		};
	private int heroPointer = -1;
	/**
	 * Hero id chosen by payHero, from 4 to 8. The reveal draws animations curRandomHeroIndex + 6
	 * and + 14, so id 4 shows animations 10 and 18, all within the 7-22 range that loadRes loads.
	 */
	private int curRandomHeroIndex = -1;
	/**
	 * Plays extended animation 62 during the reveal. payHero rewinds it with setAnimSource before
	 * each draw.
	 */
	AnimationExPlayer player = new AnimationExPlayer();
	/**
	 * Digit font that prints the honor-point balance. LoadData builds it and dispose releases it.
	 */
	private NumberDictionary dictPrice = null;
	/**
	 * During a page slide, animObjSupport draws the page being left and animObjLead draws the page
	 * arriving. onDraw renders both while animObjSupport is non-null, and otherwise draws
	 * pageIndex directly.
	 */
	private AnimatableObject animObjSupport = null;
	private AnimatableObject animObjLead = null;
	// animation
	private boolean showByEffect = false;
	private long byEffectStartFrame = 0;
	private final int byEffectEachFrame = 1;
	/**
	 * Frame count of animation 154, the shine overlay. Because byEffectEachFrame is 1, a shine
	 * lasts that many ticks.
	 */
	private final int byEffectTotalFrame = matrix_list[154][0].length;
	/**
	 * Set together with levelExit by the bag button, so perform returns an LBag instead of null.
	 */
	private boolean goBag = false;
	/**
	 * The fade animations' end listeners clear these flags, which releases the busy-wait loops in
	 * levelFadeIn and levelFadeOut.
	 */
	private boolean fadingIn = false;
	private boolean fadingOut = false;
	/**
	 * index is the page shown first. The constructor stores this object in the static instance
	 * field and clears LGameSetting's focus.
	 */
	public LStore(int index)
	{
		super();
		pageIndex = index;
		LGameSetting.mouseFocus = -1;
		instance = this;
	}

	/**
	 * Maps a store slot, (page - 1) * 5 + button, to an item id. For example, slot 2 (page 1,
	 * third button) gives id 11. A slot outside 0-16 is logged and gives 0.
	 */
	public static int getItemIndex(int type)
	{
		final int result[] =
			{
				0, 1, 11, 12, 5, 6, 13, 7, 14, 2, 3, 15, 16, 4, 8, 9, 10
			};
		int rs;

		if (type > result.length - 1 || type < 0)
		{
			Trace.println("KLStoregetItemIndex.error");
			rs = 0;
		} else
			rs = result[type];

		return rs;
	}
	/**
	 * Opens on page 0.
	 */
	public LStore()
	{
		this(0);
	}

	/**
	 * Fills itemPrice and the amounts in itemEffect from the spreadsheet rows. Spreadsheet rows
	 * 2-7 are reordered: rows 2-4 carry attack and go to itemEffect 5-7, and rows 5-7 carry attack
	 * speed and go to itemEffect 2-4. Every other row i writes itemEffect[i]. For example, row 3's
	 * ATTACK column becomes itemEffect[6][1].
	 */
	public static void loadTable()
	{
		try
		{
			itemTable =
				UT.toInt(ExcelReader.getData(3, 2, null));
		} catch (IOException e)
		{
			e.printStackTrace();
			Trace.ePrintln(tag, "loadData error");
		}
		for (int i = 0; i < itemTable.length; i++)
		{
			itemPrice[i] = itemTable[i][PRICE];

			if (i >= 0 && i <= 1)
			{
				// Rows 0-1 and 11-12 are move-speed items, so their SPEED_PERCENT column is the
				// amount.
				itemEffect[i][1] = itemTable[i][SPEED_PERCENT];
			} else if (i >= 2 && i <= 4)
			{
				itemEffect[i + 3][1] = itemTable[i][ATTACK];
			} else if (i >= 5 && i <= 7)
			{
				itemEffect[i - 3][1] = itemTable[i][ATTACKSPEED_PERCENT];
			} else if (i >= 8 && i <= 10)
			{
				itemEffect[i][1] = itemTable[i][EXPERIENCE];
			} else if (i >= 11 && i <= 12)
			{
				itemEffect[i][1] = itemTable[i][SPEED_PERCENT];
			} else if (i >= 13 && i <= 14)
			{
				itemEffect[i][1] = itemTable[i][ATTACK];
			} else if (i >= 15 && i <= 16)
			{
				itemEffect[i][1] = itemTable[i][ATTACKSPEED_PERCENT];
			}
		}
	}

	/**
	 * Returns the attack-speed amount of the item equipped on hero heroId (1-8). It returns 0 when
	 * the hero has nothing equipped (a negative index), when the item is of another type, or when
	 * heroId is outside 1-8. For example, an equipped item id 3 has type_attack_speed, so
	 * itemEffect[3][1] is returned.
	 */
	public static int getCDPlus(int heroId)
	{
		switch (heroId)
		{
			case 1:
				if (DataManager.instance.GuanYu_curEquipEquip >= 0)
					if (LStore.itemEffect[DataManager.instance.GuanYu_curEquipEquip][0] == LStore.type_attack_speed)
						return LStore.itemEffect[DataManager.instance.GuanYu_curEquipEquip][1];
				break;
			case 2:
				if (DataManager.instance.XiaHouDun_curEquipEquip >= 0)
					if (LStore.itemEffect[DataManager.instance.XiaHouDun_curEquipEquip][0] == LStore.type_attack_speed)
						return LStore.itemEffect[DataManager.instance.XiaHouDun_curEquipEquip][1];
				break;
			case 3:
				if (DataManager.instance.GanNing_curEquipEquip >= 0)
					if (LStore.itemEffect[DataManager.instance.GanNing_curEquipEquip][0] == LStore.type_attack_speed)
						return LStore.itemEffect[DataManager.instance.GanNing_curEquipEquip][1];
				break;
			case 4:
				if (DataManager.instance.CaoCao_curEquipEquip >= 0)
					if (LStore.itemEffect[DataManager.instance.CaoCao_curEquipEquip][0] == LStore.type_attack_speed)
						return LStore.itemEffect[DataManager.instance.CaoCao_curEquipEquip][1];
				break;
			case 5:
				if (DataManager.instance.SunQuan_curEquipEquip >= 0)
					if (LStore.itemEffect[DataManager.instance.SunQuan_curEquipEquip][0] == LStore.type_attack_speed)
						return LStore.itemEffect[DataManager.instance.SunQuan_curEquipEquip][1];
				break;
			case 6:
				if (DataManager.instance.LiuBei_curEquipEquip >= 0)
					if (LStore.itemEffect[DataManager.instance.LiuBei_curEquipEquip][0] == LStore.type_attack_speed)
						return LStore.itemEffect[DataManager.instance.LiuBei_curEquipEquip][1];
				break;
			case 7:
				if (DataManager.instance.MengHuo_curEquipEquip >= 0)
					if (LStore.itemEffect[DataManager.instance.MengHuo_curEquipEquip][0] == LStore.type_attack_speed)
						return LStore.itemEffect[DataManager.instance.MengHuo_curEquipEquip][1];
				break;
			case 8:
				if (DataManager.instance.ZhangJiao_curEquipEquip >= 0)
					if (LStore.itemEffect[DataManager.instance.ZhangJiao_curEquipEquip][0] == LStore.type_attack_speed)
						return LStore.itemEffect[DataManager.instance.ZhangJiao_curEquipEquip][1];
				break;
		}
		return 0;
	}
	/**
	 * Releases the base level, then the animations through disposeRes, then the digit font.
	 */
	@Override
	public void dispose()
	{
		super.dispose();
		disposeRes();
		dictPrice.dispose();
		dictPrice = null;
	}
	/**
	 * Loads every animation the store, its dialogs and the turntable draw: 140-172 for pages and
	 * dialogs, 83-93 for the turntable, 7-22 for the two images of each drawn hero, and extended
	 * animation 62 for the reveal effect.
	 */
	public void loadRes()
	{
		for (int i = 140; i <= 172; i++)
		{
			LMain.loadAnimation(i);
		}
		LMain.loadAnimation(135);
		LMain.loadAnimation(114);
		LMain.loadAnimation(115);
		LMain.loadAnimation(134);
		LMain.loadAnimation(166);
		LMain.loadAnimation(120);
		LMain.loadAnimation(175);
		LMain.loadAnimation(264);
		LMain.loadAnimation(265);
		for (int i = 83; i <= 93; i++)
		{
			LMain.loadAnimation(i);
		}
		LMain.loadAnimationEx(62);
		for (int k = 7; k <= 22; k++)
		{
			LMain.loadAnimation(k);
		}
		LMain.loadAnimation(1);

	}
	/**
	 * Releases what loadRes and LoadData loaded, including 280 and 281 from LoadData. Animations
	 * 157, 166, 114, 115 and 120 stay loaded after this call.
	 */
	public void disposeRes()
	{
		Trace.println(LStore.tag, "LStroe.disposeRes()");
		for (int i = 140; i <= 156; i++)
		{
			LMain.disposeAnimation(i);
		}
		for (int i = 158; i <= 165; i++)
		{
			LMain.disposeAnimation(i);
		}
		for (int i = 167; i <= 172; i++)
		{
			LMain.disposeAnimation(i);
		}
		LMain.disposeAnimation(135);
		LMain.disposeAnimation(134);
		LMain.disposeAnimation(280);
		LMain.disposeAnimation(281);
		LMain.disposeAnimation(175);
		LMain.disposeAnimation(264);
		LMain.disposeAnimation(265);
		for (int k = 83; k <= 93; k++)
		{
			LMain.disposeAnimation(k);
		}
		LMain.dispoeAnimationEx(62);
		for (int k = 7; k <= 22; k++)
		{
			LMain.disposeAnimation(k);
		}
		LMain.disposeAnimation(1);

	}
	/**
	 * Must run before initData. After loadRes it builds the digit font from the characters 0-9. It
	 * loads 155-160 again, although loadRes already covers them, and adds 280 and 281;
	 * renderModule draws 281 over bought entries.
	 */
	protected void LoadData(ProgressEx prog)
	{
		level_state = 2;
		loadRes();
		dictPrice = new NumberDictionary("shop_num", "0123456789", 8, 12);
		for (int i = 155; i <= 160; i++)
		{
			LMain.loadAnimation(i);
		}
		LMain.loadAnimation(280);
		LMain.loadAnimation(281);
	}
	/**
	 * Resets to the fade-in state and the first turntable panel, then builds the page dots with
	 * the starting page on frame 0. Dot i sits store_coord[9][2] pixels to the right of dot i - 1.
	 * start is called before level_state becomes 4, so paint begins drawing only once everything
	 * exists.
	 */
	protected void initData(ProgressEx prog)
	{
		level_state = 3;
		game_state = game_state_fade_in;
		goBag = false;
		secret_state = index_secret_show;
		animObjDots = new AnimatableObject[page_count];
		for (int i = 0; i < page_count; i++)
		{
			animObjDots[i] =
				new AnimatableObject(135, i == pageIndex ? 0 : 1);
			animObjDots[i].setX(store_coord[8][0] + store_coord[9][0] + store_coord[9][2] * i);
			animObjDots[i].setY(store_coord[9][1]);
		}
		start();
		level_state = 4;
	}
	/**
	 * Stores the tick at which the shine starts, so onDraw can compute the current shine frame
	 * from frames.
	 */
	private void startByEffect()
	{
		showByEffect = true;
		byEffectStartFrame = frames;
	}
	/**
	 * Polled every tick for the platform back action (Level.action 4). Leaving from campaign page
	 * 1 after the current country's hero was bought first sets LCampaign.currentCampaign to 4.
	 */
	private void doNormalKey()
	{
		if (Level.action == 4)
		{
			Trace.println("action b return");
			// back is ignored while the turntable is running
			if (game_state != game_state_turntable || secret_state != index_secret_run)
			{
				if (LCampaign.cur_page == 1)
					if (DataManager.instance.isBuyHero[DataManager.instance.getCountryIndex()])
						LCampaign.currentCampaign = 4;
				levelExit = true;
			}
		}
	}

	/**
	 * Runs once per completed touch with mouseFocus set. Paging and dialogs block inside this
	 * method: page slides pump updateInner until the animation controller is empty, and dialogs
	 * and LCashTrade run their own Level.perform loops before control returns here.
	 */
	private void doKeyEvent()
	{
		switch (game_state)
		{
		case game_state_item_select:
			// Extra touch sound for the bag button. The second switch below carries out the bag
			// action.
			switch (mouseFocus)
			{
			case focus_open_bag:
				LMain.sound.playSound(SoundManager.instance.sfx_touch, 1);
				break;
			}
			switch (mouseFocus)
			{
			// Case 0 is focus_back.
			case 0:
				LMain.sound.playSound(SoundManager.instance.sfx_touch, 1);
				if (LCampaign.cur_page == 1)
					if (DataManager.instance.isBuyHero[DataManager.instance.getCountryIndex()])
						LCampaign.currentCampaign = 4;
				levelExit = true;
				break;
			case focus_page_previous:
				// Page 0 has no previous page, so the slide is skipped there.
				if (pageIndex != index_page_friends)
				{
					// Drops leftover animations so that haveAnim below waits only for this slide.
					animController.clear();
					// Page being left. renderModule reads pageIndex when it draws, so after
					// pageIndex is decremented below, (pageIndex + 1) % 5 still names the old
					// page. For example, leaving page 2 sets pageIndex to 1, and (1 + 1) % 5 draws
					// page 2.
					animObjSupport =
						new AnimatableObject(new AnimationOnDrawListener()
							{

								@Override
								public void onDrawEvent(Graphics g)
								{
									renderModule(
										g,
										animObjSupport,
										(pageIndex + 1)
											% page_count);
								}
							});
					// The outgoing page slides right from 0 to bag_coord[20][0] + 480. tran2 then
					// moves it to 480, off the 480-pixel-wide screen.
					AnimationTranslate tran =
						new AnimationTranslate(
							animObjSupport,
							(byte) 0,
							0,
							0,
							bag_coord[20][0] + 480,
							0,
							0,
							tranTime);
					tran.AdjustAnimationStartParam();
					add(tran);
					final AnimationTranslate tran2 =
						new AnimationTranslate(
							animObjSupport,
							(byte) 0,
							bag_coord[20][0] + 480,
							0,
							480,
							0,
							tranTime,
							tranTime
								+ shakeTime);
					tran2.AdjustAnimationStartParam();
					add(tran2);
					// The old page's dot fades out over the first half of the slide. Its end
					// listener switches that dot to frame 1 before tran4 fades it back in; by then
					// pageIndex has changed, so (pageIndex + 1) % 5 again names the old page.
					AnimationAlpha tran3 =
						new AnimationAlpha(animObjDots[pageIndex],
							255,
							0,
							0,
							tranTime / 2);
					tran3.AdjustAnimationStartParam();
					add(tran3);
					tran3.setAnimationEndListener(new AnimationEndListener()
						{

							@Override
							public void onActionEndEvent()
							{
								animObjDots[(pageIndex + 1) % page_count].bindAnimation(135,
									1);
							}
						});
					AnimationAlpha tran4 =
						new AnimationAlpha(animObjDots[pageIndex],
							0,
							255,
							tranTime / 2,
							tranTime);
					add(tran4);
					// Wraps below 0, although page 0 never gets here because of the check above.
					pageIndex -= 1;
					if (pageIndex < 0)
						pageIndex += page_count;
					// The incoming page starts at -480, left of the screen, slides to
					// bag_coord[20][0], and then settles at 0.
					animObjLead =
						new AnimatableObject(new AnimationOnDrawListener()
							{

								@Override
								public void onDrawEvent(Graphics g)
								{
									renderModule(g, animObjLead, pageIndex);
								}
							});
					AnimationTranslate lead =
						new AnimationTranslate(
							animObjLead,
							(byte) 0,
							-480,
							0,
							bag_coord[20][0],
							0,
							0,
							tranTime);
					lead.AdjustAnimationStartParam();
					add(lead);
					final AnimationTranslate lead2 =
						new AnimationTranslate(
							animObjLead,
							(byte) 0,
							bag_coord[20][0],
							0,
							0,
							0,
							tranTime,
							tranTime
								+ shakeTime);
					lead2.AdjustAnimationStartParam();
					add(lead2);
					// The new current page's dot fades out and back in, switching to frame 0 at
					// the midpoint.
					AnimationAlpha tran5 =
						new AnimationAlpha(animObjDots[pageIndex],
							255,
							0,
							0,
							tranTime / 2);
					tran5.AdjustAnimationStartParam();
					add(tran5);
					tran5.setAnimationEndListener(new AnimationEndListener()
						{
							@Override
							public void onActionEndEvent()
							{
								animObjDots[pageIndex].bindAnimation(135,
									0);
							}
						});
					AnimationAlpha tran6 =
						new AnimationAlpha(animObjDots[pageIndex],
							0,
							255,
							tranTime / 2,
							tranTime);
					add(tran6);
					// Blocks here, updating and drawing every 40 ms, until every queued slide and
					// fade has finished. Meanwhile onDraw draws the two pages through
					// animObjSupport and animObjLead.
					while (animController.haveAnim())
					{
						updateInner();
						sync(40L);
					}
					// Once animObjSupport is null, onDraw goes back to drawing pageIndex directly.
					animObjSupport = null;
					animObjLead = null;
				}
				break;
			case focus_page_next:
				// The last page (4) has no next page.
				if (pageIndex != (page_count - 1))
				{
					// Mirror of the previous-page case: the outgoing page moves left to -480 and
					// the incoming page enters from 480. (pageIndex - 1 + 5) % 5 names the page
					// being left once pageIndex is incremented. For example, from page 3 pageIndex
					// becomes 4, and (4 - 1 + 5) % 5 is 3.
					animObjSupport =
						new AnimatableObject(new AnimationOnDrawListener()
							{

								@Override
								public void onDrawEvent(Graphics g)
								{
									renderModule(
										g,
										animObjSupport,
										(pageIndex - 1 + page_count)
											% page_count);
								}
							});
					AnimationTranslate tran =
						new AnimationTranslate(
							animObjSupport,
							(byte) 0,
							0,
							0,
							-(bag_coord[20][0] + 480),
							0,
							0,
							tranTime);
					tran.AdjustAnimationStartParam();
					add(tran);
					final AnimationTranslate tran2 =
						new AnimationTranslate(
							animObjSupport,
							(byte) 0,
							-(bag_coord[20][0] + 480),
							0,
							-480,
							0,
							tranTime,
							tranTime
								+ shakeTime);
					tran2.AdjustAnimationStartParam();
					add(tran2);
					AnimationAlpha tran3 =
						new AnimationAlpha(animObjDots[pageIndex],
							255,
							0,
							0,
							tranTime / 2);
					tran3.AdjustAnimationStartParam();
					add(tran3);
					tran3.setAnimationEndListener(new AnimationEndListener()
						{

							@Override
							public void onActionEndEvent()
							{
								animObjDots[(pageIndex - 1 + page_count) % page_count].bindAnimation(135,
									1);
							}
						});
					AnimationAlpha tran4 =
						new AnimationAlpha(animObjDots[pageIndex],
							0,
							255,
							tranTime / 2,
							tranTime);
					add(tran4);
					pageIndex += 1;
					if (pageIndex >= page_count)
						pageIndex -= page_count;
					animObjLead =
						new AnimatableObject(new AnimationOnDrawListener()
							{

								@Override
								public void onDrawEvent(Graphics g)
								{
									renderModule(g, animObjLead, pageIndex);
								}
							});
					AnimationTranslate lead =
						new AnimationTranslate(
							animObjLead,
							(byte) 0,
							480,
							0,
							-bag_coord[20][0],
							0,
							0,
							tranTime);
					lead.AdjustAnimationStartParam();
					add(lead);
					final AnimationTranslate lead2 =
						new AnimationTranslate(
							animObjLead,
							(byte) 0,
							-bag_coord[20][0],
							0,
							0,
							0,
							tranTime,
							tranTime
								+ shakeTime);
					lead2.AdjustAnimationStartParam();
					add(lead2);
					AnimationAlpha tran5 =
						new AnimationAlpha(animObjDots[pageIndex],
							255,
							0,
							0,
							tranTime / 2);
					tran5.AdjustAnimationStartParam();
					add(tran5);
					tran5.setAnimationEndListener(new AnimationEndListener()
						{

							@Override
							public void onActionEndEvent()
							{
								animObjDots[pageIndex].bindAnimation(135,
									0);
							}
						});
					AnimationAlpha tran6 =
						new AnimationAlpha(animObjDots[pageIndex],
							0,
							255,
							tranTime / 2,
							tranTime);
					add(tran6);
					while (animController.haveAnim())
					{
						updateInner();
						sync(40L);
					}
					animObjSupport = null;
					animObjLead = null;
				}
				break;
			case focus_by_0:
			case focus_by_1:
			case focus_by_2:
			case focus_by_3:
			case focus_by_4:
				// Item slot = (pageIndex - 1) * module_num + (mouseFocus - 3), turned into an item
				// id by getItemIndex. For example, the third button on page 2 (focus 5) gives slot
				// 7 and item id 13. If the balance is below itemPrice[13], the cash trade offer is
				// shown instead of the purchase.
				if (DataManager.instance.game_honor_point < itemPrice[getItemIndex((pageIndex - 1)
					* module_num + (mouseFocus - 3))])
				{
					LDialog dialog;
					try
					{
						// Offers the move to LCashTrade. The store fades out before it and fades
						// back in after it.
						dialog = new LDialog(LDialog.index_type_cash_trade, 0);
						dialog.setBackground(this);
						Level.perform(dialog);
						dialog.setBackground(null);
						// dialogFocus is static and shared with LDialog, so it holds the button
						// the dialog closed on.
						if (dialogFocus == LDialog.focus_yes)
							try
							{
								levelFadeOut();
								LCashTrade level = new LCashTrade();
								Level.perform(level);
								levelFadeIn();
							} catch (Exception e)
							{
								e.printStackTrace();
							}
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				} else
				{
					try
					{
						// The confirm dialog shows the same item id that is charged below.
						LDialog dialog =
							new LDialog(LDialog.index_type_confirm_by,
								getItemIndex((pageIndex - 1) * module_num
									+ (mouseFocus - 3)));
						dialog.setBackground(this);
						Level.perform(dialog);
						dialog.setBackground(null);
						if (dialogFocus == LDialog.focus_yes)
						{
							// Deducts the price, marks the item bought unless it is repeatable,
							// passes the id to LBag.putInBag, and then shows the success notice.
							DataManager.instance.game_honor_point -= itemPrice[getItemIndex((pageIndex - 1) * module_num
								+ (mouseFocus - 3))];
							if (!itemRepeatBy[getItemIndex((pageIndex - 1) * module_num
								+ (mouseFocus - 3))])
								DataManager.instance.itemBought[getItemIndex((pageIndex - 1) * module_num
									+ (mouseFocus - 3))] = true;
							LBag.putInBag(getItemIndex((pageIndex - 1) * module_num + (mouseFocus - 3)));

							LDialog dialog2 =
								new LDialog(LDialog.index_type_by_success, 0);
							dialog2.setBackground(this);
							Level.perform(dialog2);
							dialog2.setBackground(null);
						}
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				// Saved after every item-button touch, whether or not anything was bought.
				DataManager.instance.saveGameConfigData();
				break;
			// Leaves the store. perform checks goBag first and returns an LBag level.
			case focus_open_bag:
				goBag = true;
				levelExit = true;
				break;
			// The buy button in the corner goes straight to LCashTrade, with a fade on each side.
			case focus_by_hp:
				try
				{
					levelFadeOut();
					LCashTrade level = new LCashTrade();
					Level.perform(level);
					levelFadeIn();
				} catch (Exception e)
				{
					e.printStackTrace();
				}
				DataManager.instance.saveGameConfigData();
				break;
			case focus_by_guanyu:
			case focus_by_xiahoudun:
			case focus_by_ganning:
				if (DataManager.instance.game_honor_point < GUANYU_PRICE)
				{
					LDialog dialog;
					try
					{
						dialog = new LDialog(LDialog.index_type_cash_trade, 0);
						dialog.setBackground(this);
						Level.perform(dialog);
						dialog.setBackground(null);
						if (dialogFocus == LDialog.focus_yes)
							try
							{
								levelFadeOut();
								LCashTrade level = new LCashTrade();
								Level.perform(level);
								levelFadeIn();
							} catch (Exception e)
							{
								e.printStackTrace();
							}
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				} else
				{
					try
					{
						// Dialog index 17-19 selects the hero entry: mouseFocus 10, 11 and 12
						// become 17, 18 and 19. These are the itemName entries after the 17 items,
						// and the indexes for which LDialog shows frame 1 of the success text.
						LDialog dialog =
							new LDialog(LDialog.index_type_confirm_by, mouseFocus
								- focus_by_guanyu + 17);
						dialog.setBackground(this);
						Level.perform(dialog);
						dialog.setBackground(null);
						if (dialogFocus == LDialog.focus_yes)
						{
							DataManager.instance.game_honor_point -= GUANYU_PRICE;
							// mouseFocus - 10 gives isBuyHero slot 0-2. Slot 1 also calls
							// LAchievement.buyXiaHouDun.
							DataManager.instance.isBuyHero[mouseFocus
								- focus_by_guanyu] = true;
							if(mouseFocus
								- focus_by_guanyu==1)
							{
								LAchievement.buyXiaHouDun();
							}
							Trace.println("--now tips to by success");
							LDialog dialog2 =
								new LDialog(LDialog.index_type_by_success,
									mouseFocus
										- focus_by_guanyu
										+ 17);
							dialog2.setBackground(this);
							Level.perform(dialog2);
							dialog2.setBackground(null);
						}
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				DataManager.instance.saveGameConfigData();
				break;
			// Switches onDraw and getFocus to the turntable and restarts it at the first panel.
			case focus_turntalbe:
				game_state = game_state_turntable;
				secret_state = index_secret_show;
				break;
			}
			break;
		case game_state_turntable:
			switch (mouseFocus)
			{
			// Back returns to the item pages. getFocus offers it only in the show and buy panels.
			case focus_back:
				game_state = game_state_item_select;
				break;
			// Starts the purchase activity for a single draw with the HP extra set to false. The
			// outcome returns through the activity's result with request code 1, not here.
			case focus_secret_buy:
			{
				isBuyAll = false;
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putBoolean("HP", false);
				intent.putExtras(bundle);
				intent.setClass(Level.application, PizzaMain.class);
				Level.application.startActivityForResult(intent, 1);
				break;
			}
			// Buy-all. If at least one hero was already bought, it posts a message whose what
			// field is the language index (0-2) to a refresh handler instead of starting the
			// activity. Any other language index sends nothing.
			case focus_secret_buyall:
				isBuyAll = true;
				if (isAlreadyBuyHero())
				{
					switch (DataManager.instance.getLanIndex())
					{
						case 0:
							Joymaster.instance.hRefresh.sendEmptyMessage(0);
							break;
						case 1:
							Joymaster.instance.hRefresh.sendEmptyMessage(1);
							break;
						case 2:
							Joymaster.instance.hRefresh.sendEmptyMessage(2);
							break;
					}
				} else
				{
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putBoolean("HP", false);
					intent.putExtras(bundle);
					intent.setClass(Level.application, PizzaMain.class);
					Level.application.startActivityForResult(intent, 1);
				}
				break;
			// Moves from the first panel to the buy panel.
			case focus_secret_next:
				secret_state = index_secret_buy;
				break;
			// A tap after the reveal: isVanish makes the hero grow and fade, and frame 219 (93 +
			// 126) places the sequence at the start of the vanish window, which ends after frame
			// 230. After that secret_state returns to buy.
			case focus_secret_succesful:
				isVanish = true;
				frame = 93 + 126;
				break;
			}
			break;
		}
	}

	/**
	 * Records one hero draw and starts the run animation. It resets every reveal counter and shows
	 * ball frame curBallFrame[buyHeroNum], which requires buyHeroNum below 5; getFocus offers the
	 * buy buttons only in that case. It then draws an id, stores it and saves. For example, the
	 * third draw (buyHeroNum 2) of id 6 writes hero_order[2] = 6 and heroOrderIndex[2] = 6, and
	 * buyHeroNum becomes 3.
	 */
	public void payHero()
	{
		if (isBuyAll)
		{
			isVanish = false;
			// Buy-all starts at frame 93, skipping the first phase, which runs while frame is
			// below 93 and plays animation 88. That phase is shown only for single draws.
			frame = 93;
			anniuFrame = 0;
			ballFrame = curBallFrame[DataManager.instance.buyHeroNum];
			tiaodongFrame = 0;
			curTiaodongIndex = 0;
			eagFrame = 0;
			heroFrame = 0;
			clewFrame = 0;
			player.setAnimSource(62, 0);
			curRandomHeroIndex =
				getHeroIndex(getRandomHeroIndex());
			DataManager.instance.hero_order[DataManager.instance.buyHeroNum] =
				curRandomHeroIndex;
			DataManager.instance.heroOrderIndex[curRandomHeroIndex
			- 4] = DataManager.instance.buyHeroNum
				+ 4;
			DataManager.instance.buyHeroNum++;
			DataManager.instance.saveGameConfigData();
			secret_state = index_secret_run;
		} else
		{
			isVanish = false;
			frame = 0;
			anniuFrame = 0;
			ballFrame = curBallFrame[DataManager.instance.buyHeroNum];
			tiaodongFrame = 0;
			curTiaodongIndex = 0;
			eagFrame = 0;
			heroFrame = 0;
			clewFrame = 0;
			player.setAnimSource(62, 0);
			curRandomHeroIndex =
				getHeroIndex(getRandomHeroIndex());
			DataManager.instance.hero_order[DataManager.instance.buyHeroNum] =
				curRandomHeroIndex;
			DataManager.instance.heroOrderIndex[curRandomHeroIndex
			- 4] = DataManager.instance.buyHeroNum
				+ 4;
			DataManager.instance.buyHeroNum++;
			Trace.println("DataManager.instance.buyHeroNum=" + DataManager.instance.buyHeroNum);
			DataManager.instance.saveGameConfigData();
			secret_state = index_secret_run;
		}
	}
	/**
	 * Store main loop: load, init and fade in, then repeat. Each pass ticks until a touch sets
	 * hasInput or back sets levelExit, acts on the input, and then either leaves or clears the
	 * focus. It returns LBag for the bag button and null otherwise; both exits fade out, save and
	 * release resources.
	 */
	@Override
	protected Level perform() throws Exception
	{
		LoadData(null);
		initData(null);
		levelFadeIn();
		while (true)
		{
			// Cleared before waiting. pointerReleased and pointerDragged set it.
			hasInput = false;
			while (!hasInput && !levelExit)
			{
				updateInner();
				sync(40L);
				doNormalKey();
			}
			doKeyEvent();
			if (goBag)
			{
				levelFadeOut();
				DataManager.instance.saveGameConfigData();
				disposeRes();
				LBag bag = new LBag();
				return bag;
			}
			if (levelExit)
			{
				levelFadeOut();
				disposeRes();
				DataManager.instance.saveGameConfigData();
				return null;
			}
			// Clears mouseFocus so the next pass does not replay this action.
			focusReset();
		}
	}
	
	/**
	 * Fades this level's alpha from 0 to 255 over 350, blocking until the end listener clears
	 * fadingIn. It is also used after returning from LCashTrade.
	 */
	private void levelFadeIn()
	{
		animController.clear();
		long logoFadeIn = 350;
		AnimationAlpha logoFadeinAnim =
			new AnimationAlpha(this,
				0,
				255,
				0,
				(int) logoFadeIn);
		add(logoFadeinAnim);
		logoFadeinAnim.AdjustAnimationStartParam();
		logoFadeinAnim.setAnimationEndListener(new AnimationEndListener()
			{
				@Override
				public void onActionEndEvent()
				{
					fadingIn = false;
				}
			});
		fadingIn = true;
		while (fadingIn)
		{
			updateInner();
			sync(40L);
		}
		// Until this point game_state is fade_in, and getFocus finds no focus in that state, so
		// touches during the fade do nothing.
		game_state = game_state_item_select;
	}
	/**
	 * Mirror of levelFadeIn, from 255 down to 0. game_state is left unchanged, so a later
	 * levelFadeIn can restore item selection.
	 */
	private void levelFadeOut()
	{
		animController.clear();
		long logoFadeIn = 350;
		AnimationAlpha logoFadeinAnim =
			new AnimationAlpha(this,
				255,
				0,
				0,
				(int) logoFadeIn);
		add(logoFadeinAnim);
		logoFadeinAnim.setAnimationEndListener(new AnimationEndListener()
			{
				@Override
				public void onActionEndEvent()
				{
					fadingOut = false;
				}
			});
		fadingOut = true;
		while (fadingOut)
		{
			updateInner();
			sync(40L);
		}
	}
	/**
	 * Counters of the turntable reveal. frame counts ticks since payHero or since the reset to
	 * 219, and onDraw picks the phase from its range. anniuFrame, ballFrame, tiaodongFrame,
	 * eagFrame and heroFrame pick frames of animations 88, 89, 92 and 83 and of the hero images.
	 * clewFrame is the caption's vertical offset.
	 */
	int frame = 0;
	int anniuFrame = 0;
	int ballFrame = 0;
	int tiaodongFrame = 0;
	int curTiaodongIndex = 0;
	int eagFrame = 0;
	int heroFrame = 0;
	int clewFrame = 0;
	/**
	 * Offsets from secret_coord[0] for animation 92. curTiaodongIndex steps through them once per
	 * paint during frames 113-133.
	 */
	int[] tiaodongCoordX =
		{
			181, 181, 181, 181, 181, 181, 181, 181, 181, 181, 181, 181, 181, 181, 181, 181,
			181, 181, 163, 163, 150, 150
		};
	int[] tiaodongCoordY =
		{
			402, 402, 402, 402, 402, 402, 402, 402, 402, 402, 373, 373, 354, 354, 380, 380,
			402, 402, 336, 336, 286, 286
		};
	/**
	 * Growth steps for animation 83 at the start of the 134-218 window. eagFrame 0-7 indexes them
	 * and advances every second tick.
	 */
	float[] scale =
		{
			0.4f, 0.4f, 0.5f, 0.5f, 0.6f, 0.7f, 0.8f, 1
		};
	/**
	 * Vanish steps for the drawn hero. Over heroFrame 0-6 the images grow from 1.0 to 1.2 while
	 * alpha drops from 255 to 0.
	 */
	float[] heroScale =
		{
			1f, 1f, 1.1f, 1.1f, 1.2f, 1.2f, 1.2f
		};
	int[] heroAlpha = { 255, 255, 200, 200, 100, 100, 0 };
	/**
	 * Frame sequence for animation 88 during frames 0-92. Entries are taken modulo 5 when drawn,
	 * so 13 shows frame 3. anniuFrame advances every second tick and stops at the last index, 44.
	 */
	private int[] curAnNiuAtcion =
		{
			0, 1, 2, 3, 4, 5, 6, 6, 6, 6, 6, 6, 6, 6, 6, 7, 8, 9, 10, 11, 12, 13, 13, 13, 13, 13,
			13, 13, 13, 13, 14, 15, 16, 17, 18, 19, 20, 20, 20, 20, 20, 20, 20, 20, 20
		};

	/**
	 * One tick: advances the level through update(updator.update(1.0f)), counts the tick in frames
	 * and frame, and schedules the shine. Exceptions are printed and swallowed so the blocking
	 * loops keep running.
	 */
	private void updateInner()
	{
		try
		{
			update(updator.update(1.0f));
			frames++;
			frame++;
			updateByAnimation();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Starts a shine when frames passes nextByFrame and none is showing, and ends it after
	 * byEffectTotalFrame ticks. For example, with nextByFrame 30 and a new gap of 25, a shine
	 * starts at tick 31 and the next one is due after tick 55.
	 */
	private void updateByAnimation()
	{
		if (!showByEffect && frames > nextByFrame)
		{
			nextByFrame += UT.randomInt(byAnimTimeZone[0],
				byAnimTimeZone[1]);
			startByEffect();
		}
		if (showByEffect)
			if (frames > byEffectStartFrame + byEffectTotalFrame * byEffectEachFrame)
				showByEffect = false;

	}

	/**
	 * Draws only after initData has finished (level_state 4): it clears to color 0,0,0 and then
	 * calls onDraw.
	 */
	@Override
	protected void paint(Graphics g)
	{
		if (level_state == 4)
		{
			UT.clearCanvas(g, 0, 0, 0);

			try
			{
				onDraw(g);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Horizontal wobble for animation 91, indexed by frame % 6, which gives a 0,1,2,3,2,1 cycle
	 * over six ticks.
	 */
	private int[] coord =
		{
			0, 1, 2, 3, 2, 1, 0
		};
	/**
	 * Start frame of animation 89 for each number of heroes already bought. With n bought, the run
	 * phase counts ballFrame up to curBallFrame[n - 1] + 2. For example, after the first draw (n =
	 * 1) the ball goes from frame 0 to 2.
	 */
	private int[] curBallFrame =
		{
			0, 2, 4, 6, 8
		};
	/**
	 * True while a tapped hero is vanishing. payHero clears it, and so does the end of the vanish
	 * window.
	 */
	private boolean isVanish = false;
	/**
	 * Draws the background, then in turntable mode a panel rotated 270 degrees around 240,160, and
	 * then the store page, dots, arrows, buy button with shine, balance, bag and back buttons. The
	 * store art is drawn after the turntable panel in every state.
	 */
	private void onDraw(Graphics g)
	{
		switch (game_state)
		{
		case game_state_fade_in:
		case game_state_item_select:
		case game_state_turntable:
			Animation bk = LMain.animations[114];
			bk.paint(g, this, 0, 0, 0);
			bk = LMain.animations[115];
			bk.paint(g,
				this,
				0,
				0,
				0);
			bk = LMain.animations[115];
			bk.paint(g, this, 0, 0, 320, 1, 36);
			if (game_state == game_state_turntable)
			{
				// The rotation holds until the restore after the turntable's back button.
				g.save();
				g.rotate(270.0f, 240,
					160);
				switch (secret_state)
				{
				case index_secret_show:
					bk =
						LMain.animations[85];
					bk.paint(g,
						this,
						0,
						secret_coord[0][0] + secret_coord[1][0],
						secret_coord[0][1] + secret_coord[1][1],
						0,
						0x10 | 0x4);
					bk =
						LMain.animations[mouseFocus != focus_secret_next ? 265 : 264];
					bk.paint(g,
						this,
						0,
						secret_coord[0][0] + secret_coord[8][0],
						secret_coord[0][1] + secret_coord[8][1]);
					break;
				case index_secret_buy:
					bk =
						LMain.animations[84];
					bk.paint(g,
						this,
						0,
						secret_coord[0][0] + secret_coord[1][0],
						secret_coord[0][1] + secret_coord[1][1],
						0,
						0x10 | 0x4);
					// The ball is drawn only while draws remain; curBallFrame has five entries.
					if (DataManager.instance.buyHeroNum < 5)
					{
						bk =
							LMain.animations[89];
						bk.paint(g,
							this,
							curBallFrame[DataManager.instance.buyHeroNum],
							secret_coord[0][0] + secret_coord[7][0],
							secret_coord[0][1] + secret_coord[7][1],
							0,
							0x10 | 0x4);
					}
					bk =
						LMain.animations[86];
					bk.paint(g,
						this,
						0,
						secret_coord[0][0] + secret_coord[2][0],
						secret_coord[0][1] + secret_coord[2][1],
						0,
						0x10 | 0x4);
					bk =
						LMain.animations[87];
					bk.paint(g,
						this,
						0,
						secret_coord[0][0] + secret_coord[3][0],
						secret_coord[0][1] + secret_coord[3][1],
						0,
						0x10 | 0x4);
					bk =
						LMain.animations[91];
					bk.paint(g,
						this,
						0,
						secret_coord[0][0] + secret_coord[5][0]
							+ coord[frame % 6],
						secret_coord[0][1] + secret_coord[5][1],
						0,
						0x10 | 0x4);
					bk =
						LMain.animations[91];
					bk.paint(g,
						this,
						1,
						secret_coord[0][0] + secret_coord[6][0]
							+ coord[frame % 6],
						secret_coord[0][1] + secret_coord[6][1],
						0,
						0x10 | 0x4);
					bk =
						LMain.animations[88];
					bk.paint(g,
						this,
						0,
						secret_coord[0][0] + secret_coord[4][0],
						secret_coord[0][1] + secret_coord[4][1],
						0,
						0x10 | 0x4);
					break;
				case index_secret_run:
					bk =
						LMain.animations[84];
					bk.paint(g,
						this,
						0,
						secret_coord[0][0] + secret_coord[1][0],
						secret_coord[0][1] + secret_coord[1][1],
						0,
						0x10 | 0x4);
					bk =
						LMain.animations[91];
					bk.paint(g,
						this,
						0,
						secret_coord[0][0] + secret_coord[5][0]
							+ coord[frame % 6],
						secret_coord[0][1] + secret_coord[5][1],
						0,
						0x10 | 0x4);
					bk =
						LMain.animations[91];
					bk.paint(g,
						this,
						1,
						secret_coord[0][0] + secret_coord[6][0]
							+ coord[frame % 6],
							secret_coord[0][1] + secret_coord[6][1],
						0,
						0x10 | 0x4);
					// Ball frames 0-8 use animation 89, frame 9 switches to animation 90, and
					// above 9 nothing is drawn.
					if (ballFrame <= 8)
					{
						bk =
							LMain.animations[89];
						bk.paint(g,
							this,
							ballFrame,
							secret_coord[0][0] + secret_coord[7][0],
							secret_coord[0][1] + secret_coord[7][1],
							0,
							0x10 | 0x4);
					} else if (ballFrame == 9)
					{
						bk =
							LMain.animations[90];
						bk.paint(g,
							this,
							0,
							secret_coord[0][0] + secret_coord[7][0],
							secret_coord[0][1] + secret_coord[7][1],
							0,
							0x10 | 0x4);
					}
					bk =
						LMain.animations[86];
					bk.paint(g,
						this,
						0,
						secret_coord[0][0] + secret_coord[2][0],
						secret_coord[0][1] + secret_coord[2][1],
						0,
						0x10 | 0x4);
					bk =
						LMain.animations[88];
					bk.paint(g,
						this,
						curAnNiuAtcion[anniuFrame] % 5,
						secret_coord[0][0] + secret_coord[4][0],
						secret_coord[0][1] + secret_coord[4][1],
						0,
						0x10 | 0x4);
					// Phase 1, frames 0-92: steps animation 88 every second tick.
					if (frame <= 93 - 1)
					{
						if (frame % 2 == 0
							&& anniuFrame <= curAnNiuAtcion.length - 1 - 1)
							anniuFrame++;
					} else if (frame > 93 - 1
						&& frame <= 109 + 3)
					{
						// Phase 2, frames 93-112: steps the ball every third tick, up to two
						// frames past the start frame for the previous count.
						if (frame % 3 == 0
							&& ballFrame < curBallFrame[DataManager.instance.buyHeroNum - 1] + 2)
							ballFrame++;
					} else if (frame > 109 + 3
						&& frame <= 126 + 7)
					{
						// Phase 3, frames 113-133: moves animation 92 along tiaodongCoord. Its
						// frame advances every third tick and holds at 4.
						if (curTiaodongIndex <= 43)
						{
							bk =
								LMain.animations[92];
							bk.paint(g,
								this,
								tiaodongFrame >= 4 ? 4 : tiaodongFrame,
								secret_coord[0][0]
									+ tiaodongCoordX[curTiaodongIndex],
								secret_coord[0][1]
									+ tiaodongCoordY[curTiaodongIndex],
								0,
								0x10 | 0x4);
						}
						curTiaodongIndex++;
						if (frame % 3 == 0)
							tiaodongFrame++;
					} else if (frame > 126 + 7
						&& frame <= 209 + 9)
					{
						// Phase 4, frames 134-218. eagFrame 0-7 scales animation 83 up, and 8-11
						// plays its frames 0-3. From eagFrame 10 the hero images and the caption
						// appear, and the extended player runs through eagFrame 13.
						if (eagFrame <= scale.length - 1)
						{
							g.save();
							g.scale(scale[eagFrame],
								scale[eagFrame],
								secret_coord[0][0] + secret_coord[9][0]
									+ matrix_list[83][0][0][0]
									/ 2,
								secret_coord[0][0] + secret_coord[9][1]);
							bk = LMain.animations[83];
							bk.paint(g,
								this,
								0,
								secret_coord[0][0] + +secret_coord[9][0],
								secret_coord[0][1] + +secret_coord[9][1],
								0,
								0x10 | 0x4);
							g.restore();
						} else
						{
							if (eagFrame <= 11)
							{
								bk = LMain.animations[83];
								bk.paint(g,
									this,
									eagFrame
										- (scale.length - 1)
										- 1,
									secret_coord[0][0] + +secret_coord[9][0],
									secret_coord[0][1] + +secret_coord[9][1],
									0,
									0x10 | 0x4);
							}
							if (eagFrame >= 10)
							{
								bk =
									LMain.animations[curRandomHeroIndex
										- 1
										+ 7];
								bk.paint(g,
									this,
									0,
									secret_coord[0][0] + +secret_coord[10][0],
									secret_coord[0][1] + +secret_coord[10][1],
									0,
									0x10 | 0x4);
								bk =
									LMain.animations[curRandomHeroIndex
										- 1
										+ 15];
								bk.paint(g,
									this,
									0,
									secret_coord[0][0] + +secret_coord[15][0],
									secret_coord[0][1] + +secret_coord[15][1],
									0,
									0x10 | 0x4);
								// The caption slides down 4 pixels per paint until clewFrame
								// equals its height from matrix_list[93]. It is drawn at y = top -
								// height + clewFrame, so it starts above secret_coord[0][1] and
								// ends level with it.
								clewFrame =
									clewFrame
										+ 4 > matrix_list[93][DataManager.instance.getLanIndex()][0][1] ? (int) matrix_list[93][DataManager.instance.getLanIndex()][0][1]
										: clewFrame + 4;
								bk =
									LMain.animations[93];
								bk.paint(g,
									this,
									0,
									secret_coord[0][0] + 160,
									secret_coord[0][1]
										- matrix_list[93][DataManager.instance.getLanIndex()][0][1]
										+ clewFrame,
									0,
									0x10 | 0x1);
							}
							if (eagFrame <= (scale.length - 1) + 6 && player != null)
							{
								player.play(g,
									secret_coord[0][0] + +secret_coord[9][0]
										+ matrix_list[83][0][0][0]
										/ 2,
									secret_coord[0][1] + +secret_coord[9][1]
										+ secret_coord[9][2]);
								player.update(40L);
							}
						}
						if (frame % 2 == 0)
						{
							eagFrame += 1;
						}
					} else if (frame > 209 + 9)
					{
						// Phase 5, after frame 218. With buy-all and hero_order slots still -1,
						// the hero vanishes during frames 219-230 and payHero then starts the next
						// draw. Otherwise the hero stays until a tap sets isVanish.
						if (isBuyAll
							&& getRemainHeroNum() > 0)
						{
							if (frame <= 227 + 2 + 1)
							{
								if (heroFrame <= heroScale.length - 1)
								{
									g.save();
									g.scale(heroScale[heroFrame],
										heroScale[heroFrame],
										secret_coord[0][0]
											+ secret_coord[10][0]
											+ matrix_list[7][0][0][0]
											/ 2,
										secret_coord[0][1]
											+ secret_coord[10][1]);
									// The level's alpha is changed for the hero fade and restored
									// right after, so the rest of the screen keeps its own alpha.
									int alpha = getAlpha();
									setAlpha(heroAlpha[heroFrame]);
									bk =
										LMain.animations[curRandomHeroIndex
											- 1
											+ 7];
									bk.paint(g,
										this,
										0,
										secret_coord[0][0] + +secret_coord[10][0],
										secret_coord[0][1]
											+ +secret_coord[10][1],
										0,
										0x10 | 0x4);
									bk =
										LMain.animations[curRandomHeroIndex
											- 1
											+ 15];
									bk.paint(g,
										this,
										0,
										secret_coord[0][0] + +secret_coord[15][0],
										secret_coord[0][1] + +secret_coord[15][1],
										0,
										0x10 | 0x4);
									setAlpha(alpha);
									g.restore();

									bk =
										LMain.animations[93];
									bk.paint(g,
										this,
										0,
										secret_coord[0][0] + 160,
										secret_coord[0][1]
											- matrix_list[93][DataManager.instance.getLanIndex()][0][1]
											+ clewFrame,
										0,
										0x10 | 0x1);
									// The caption slides back up, 4 pixels per paint, as the hero
									// vanishes.
									clewFrame =
										clewFrame
											- 4 < 0 ? 0 : clewFrame - 4;
									if (frame % 2 == 0)
										heroFrame++;
								}
							} else
							{
								payHero();
							}
						} else
						{
							if (isVanish)
							{
								if (frame <= 227 + 2 + 1)
								{
									if (heroFrame <= heroScale.length - 1)
									{
										g.save();
										g.scale(heroScale[heroFrame],
											heroScale[heroFrame],
											secret_coord[0][0]
												+ secret_coord[10][0]
												+ matrix_list[7][0][0][0]
												/ 2,
											secret_coord[0][1]
												+ secret_coord[10][1]);
										int alpha = getAlpha();
										setAlpha(heroAlpha[heroFrame]);
										bk =
											LMain.animations[curRandomHeroIndex
												- 1
												+ 7];
										bk.paint(g,
											this,
											0,
											secret_coord[0][0] + +secret_coord[10][0],
											secret_coord[0][1]
												+ +secret_coord[10][1],
											0,
											0x10 | 0x4);
										bk =
											LMain.animations[curRandomHeroIndex
												- 1
												+ 15];
										bk.paint(g,
											this,
											0,
											secret_coord[0][0] + +secret_coord[15][0],
											secret_coord[0][1] + +secret_coord[15][1],
											0,
											0x10 | 0x4);
										setAlpha(alpha);
										g.restore();

										bk =
											LMain.animations[93];
										bk.paint(g,
											this,
											0,
											secret_coord[0][0] + 160,
											secret_coord[0][1]
												- matrix_list[93][DataManager.instance.getLanIndex()][0][1]
												+ clewFrame,
											0,
											0x10 | 0x1);
										clewFrame =
											clewFrame
												- 4 < 0 ? 0 : clewFrame - 4;
										if (frame % 2 == 0)
											heroFrame++;
									}
								} else
								{
									// Vanish finished; returns to the buy panel for another draw.
									isVanish = false;
									secret_state = index_secret_buy;
								}
							} else
							{
								bk =
									LMain.animations[curRandomHeroIndex
										- 1
										+ 7];
								bk.paint(g,
									this,
									0,
									secret_coord[0][0] + +secret_coord[10][0],
									secret_coord[0][1] + +secret_coord[10][1],
									0,
									0x10 | 0x4);
								bk =
									LMain.animations[curRandomHeroIndex
										- 1
										+ 15];
								bk.paint(g,
									this,
									0,
									secret_coord[0][0] + +secret_coord[15][0],
									secret_coord[0][1] + +secret_coord[15][1],
									0,
									0x10 | 0x4);
								clewFrame =
									clewFrame
										+ 4 > matrix_list[93][DataManager.instance.getLanIndex()][0][1] ? (int) matrix_list[93][DataManager.instance.getLanIndex()][0][1]
										: clewFrame + 4;
								bk =
									LMain.animations[93];
								bk.paint(g,
									this,
									0,
									secret_coord[0][0] + 160,
									secret_coord[0][1]
										- matrix_list[93][DataManager.instance.getLanIndex()][0][1]
										+ clewFrame,
									0,
									0x10 | 0x1);
							}
						}
					}
					bk =
						LMain.animations[87];
					bk.paint(g,
						this,
						0,
						secret_coord[0][0] + secret_coord[3][0],
						secret_coord[0][1] + secret_coord[3][1],
						0,
						0x10 | 0x4);
					break;
				default:
					break;
				}
				bk =
					LMain.animations[166];
				bk.paint(g,
					this,
					0,
					secret_coord[0][0] + secret_coord[13][0],
					secret_coord[0][1] + secret_coord[13][1]);
				bk =
					LMain.animations[120];
				bk.paint(g,
					this,
					curMouseFocus == focus_back ? 1 : 0,
					secret_coord[0][0] + secret_coord[14][0],
					secret_coord[0][1] + secret_coord[14][1]);
				g.restore();
				break;
			}

			// content here!
			if (animObjSupport != null)
			{
				// During a slide, each page object draws its page at its animated offset.
				animObjSupport.render(g, 20);
				animObjLead.render(g, 20);
			} else
			{
				renderModule(
					g,
					this,
					pageIndex);
			}

			// Left and right page arrows. The right arrow sits past the last dot: two margins plus
			// four dot gaps from store_coord[8][0].
			bk = LMain.animations[134];
			bk.paint(g,
				this,
				0,
				store_coord[8][0],
				store_coord[8][1]
					- matrix_list[134][0][0][1]);
			bk = LMain.animations[134];
			bk.paint(
				g,
				this,
				1,
				store_coord[8][0] + store_coord[9][0] * 2
					+ store_coord[9][2] * (page_count - 1),
				store_coord[8][1]
					- matrix_list[134][0][0][1]);
			for (int i = 0; i < page_count; i++)
			{
				animObjDots[i].render(g, this);
			}
			bk = LMain.animations[153];
			bk.paint(g, this, 0, by_button_coord[0], by_button_coord[1], 0, 40);
			if (showByEffect)
			{
				// Shine frame = ticks since the start divided by byEffectEachFrame, clamped to the
				// last frame.
				int frameIndex = (int) ((frames - byEffectStartFrame) / byEffectEachFrame);
				bk =
					LMain.animations[154];
				bk.paint(g,
					this,
					frameIndex >= byEffectTotalFrame ? byEffectTotalFrame - 1 : frameIndex,
					by_button_coord[0],
					by_button_coord[1],
					0,
					40);
			}
			int shiftY = -1;
			bk =
				LMain.animations[150];
			bk.paint(g, this, 0, 0, shiftY + 320, 0, 36);

			// Balance printed with the digit font at the x stored for the current language's
			// balance box.
			dictPrice.drawString(g,
				this,
				Integer.toString(DataManager.instance.game_honor_point),
				(int) matrix_list[150][DataManager.instance.getLanIndex()][0][0],
				320,
				36);
			bk =
				LMain.animations[175];
			bk.paint(g, this, 0, bag_coord[24][0] + 480, bag_coord[24][1], 0, 24);
			bk =
				LMain.animations[152];
			// Bag button, placed half the bag panel's width from matrix_list[175] to the left of
			// the panel anchor; frame 1 while pressed.
			bk.paint(g,
				this,
				curMouseFocus == focus_open_bag ? 1 : 0,
				bag_coord[24][0] + 480
					- matrix_list[175][DataManager.instance.getLanIndex()][0][0]
					/ 2,
					bag_coord[24][1] + bag_coord[25][1],
				0,
				17);
			bk =
				LMain.animations[166];
			bk.paint(g, this, 0, bag_coord[23][0], bag_coord[23][1]);
			bk =
				LMain.animations[120];
			bk.paint(g,
				this,
				curMouseFocus == focus_back ? 1 : 0,
				setting_coord[10][0],
				setting_coord[10][1]);

			break;
		default:
			break;
		}
	}
	/**
	 * Draws page p relative to parent, so the same code serves the still page and the two sliding
	 * copies. Each entry then gets either a buy button (149, pressed frame when focused) or the
	 * bought marker (281). Page 0 has three hero entries driven by isBuyHero; pages 1-4 use
	 * itemBought for slot (p - 1) * 5 + i.
	 */
	private void renderModule(Graphics g,
		Animatable parent, int p)
	{
		switch (p)
		{
		case index_page_friends:
		{
			int[] moduleCoord = new int[2];
			moduleCoord[0] = store_coord[0][0] + store_coord[1][0] * 0;
			moduleCoord[1] = store_coord[0][1] + store_coord[1][1] * 0;
			Animation bk =
				LMain.animations[147];
			bk.paint(g,
				parent,
				5,
				moduleCoord[0],
				moduleCoord[1]);
			// Page 0 shows one panel from 147 and module_num - 3 = 2 panels from 148.
			for (int i = 0; i < (module_num - 3); i++)
			{
				moduleCoord = new int[2];
				moduleCoord[0] =
					store_coord[0][0] + store_coord[1][0] * (i + 1);
				moduleCoord[1] =
					store_coord[0][1] + store_coord[1][1] * (i + 1);

				bk = LMain.animations[148];
				bk.paint(g,
					parent,
					i,
					moduleCoord[0],
					moduleCoord[1]);
			}
			break;
		}
		case index_page_captive:
		for (int i = 0; i < module_num; i++)
		{
			int[] moduleCoord = new int[2];
			moduleCoord[0] = store_coord[0][0] + store_coord[1][0]
				* i;
			moduleCoord[1] = store_coord[0][1] + store_coord[1][1]
				* i;

			Animation bk = LMain.animations[145];
			bk.paint(g,
				parent,
				i,
				moduleCoord[0],
				moduleCoord[1]);
		}
		break;
			case index_page_merchant:
			{
			int[] moduleCoord = new int[2];
			moduleCoord[0] = store_coord[0][0] + store_coord[1][0] * 0;
			moduleCoord[1] = store_coord[0][1] + store_coord[1][1] * 0;

			Animation bk =
				LMain.animations[145];
			bk.paint(g,
				parent,
				5,
				moduleCoord[0],
				moduleCoord[1]);
			// Page 2 shows frame 5 of 145, then four panels from 146.
			for (int i = 0; i < module_num - 1; i++)
			{
				int[] moduleCoord2 = new int[2];
				moduleCoord2[0] =
					store_coord[0][0] + store_coord[1][0] * (i + 1);
				moduleCoord2[1] =
					store_coord[0][1] + store_coord[1][1] * (i + 1);

				bk =
					LMain.animations[146];
				bk.paint(g,
					parent,
					i,
					moduleCoord2[0],
					moduleCoord2[1]);
			}
			break;
		}
		case index_page_talent:
		{
			for (int i = 0; i < 2; i++)
			{
				int[] moduleCoord = new int[2];
				moduleCoord[0] =
					store_coord[0][0] + store_coord[1][0] * i;
				moduleCoord[1] =
					store_coord[0][1] + store_coord[1][1] * i;

				Animation	bk =
					LMain.animations[146];
				bk.paint(g,
					parent,
					i + 4,
					moduleCoord[0],
					moduleCoord[1]);
			}
			for (int i = 0; i < module_num -2; i++)
			{
				int[] moduleCoord = new int[2];
				moduleCoord[0] =
					store_coord[0][0] + store_coord[1][0] * (i + 2);
				moduleCoord[1] =
					store_coord[0][1] + store_coord[1][1] * (i + 2);

				Animation	bk =
					LMain.animations[147];
				bk.paint(g,
					parent,
					i,
					moduleCoord[0],
					moduleCoord[1]);
			}
			break;
		}
		case index_page_throw:
		// The last page has module_num - (module_num - 2) = 2 panels, frames 3 and 4 of 147.
		for (int i = 0; i < module_num - (module_num - 2); i++)
		{
			int[] moduleCoord = new int[2];
			moduleCoord[0] =
				store_coord[0][0] + store_coord[1][0] * i;
			moduleCoord[1] =
				store_coord[0][1] + store_coord[1][1] * i;

			Animation	bk =
				LMain.animations[147];
			bk.paint(g,
				parent,
				i + (module_num - 2),
				moduleCoord[0],
				moduleCoord[1]);
		}
		break;
		}

		if (p == index_page_friends)
		{
			int[] moduleCoord_guan = new int[2];
			moduleCoord_guan[0] =
				store_coord[0][0] + store_coord[1][0] * 0;
			moduleCoord_guan[1] =
				store_coord[0][1] + store_coord[1][1] * 0;
			if (DataManager.instance.isBuyHero[0])
			{
				Animation bk =
					LMain.animations[281];
				bk.paint(g,
					parent,
					0,
					moduleCoord_guan[0] + store_coord[7][0],
					moduleCoord_guan[1]
						+ matrix_list[140][0][0][1]
						+ store_coord[7][1]);
			} else
			{
				Animation bk =
					LMain.animations[149];
				bk.paint(g,
					parent,
					mouseFocus == focus_by_guanyu ? 1 : 0,
					moduleCoord_guan[0] + store_coord[7][0],
					moduleCoord_guan[1]
						+ matrix_list[140][0][0][1]
						+ store_coord[7][1]);
			}
			int[] moduleCoord_xia = new int[2];
			moduleCoord_xia[0] =
				store_coord[0][0] + store_coord[1][0] * 1;
			moduleCoord_xia[1] =
				store_coord[0][1] + store_coord[1][1] * 1;

			if (DataManager.instance.isBuyHero[1])
			{
				Animation bk =
					LMain.animations[281];
				bk.paint(g,
					parent,
					0,
					moduleCoord_xia[0] + store_coord[7][0],
					moduleCoord_xia[1]
						+ matrix_list[140][0][0][1]
						+ store_coord[7][1]);
			} else
			{
				Animation bk =
					LMain.animations[149];
				bk.paint(g,
					parent,
					mouseFocus == focus_by_xiahoudun ? 1 : 0,
					moduleCoord_xia[0] + store_coord[7][0],
					moduleCoord_xia[1]
						+ matrix_list[140][0][0][1]
						+ store_coord[7][1]);
			}

			int[] moduleCoord_gan = new int[2];
			moduleCoord_gan[0] =
				store_coord[0][0] + store_coord[1][0] * 2;
			moduleCoord_gan[1] =
				store_coord[0][1] + store_coord[1][1] * 2;
			if (DataManager.instance.isBuyHero[2])
			{
				Animation bk =
					LMain.animations[281];
				bk.paint(g,
					parent,
					0,
					moduleCoord_gan[0] + store_coord[7][0],
					moduleCoord_gan[1]
						+ matrix_list[140][0][0][1]
						+ store_coord[7][1]);
			} else
			{
				Animation bk =
					LMain.animations[149];
				bk.paint(g,
					parent,
					mouseFocus == focus_by_ganning ? 1 : 0,
					moduleCoord_gan[0] + store_coord[7][0],
					moduleCoord_gan[1]
						+ matrix_list[140][0][0][1]
						+ store_coord[7][1]);
			}
		} else
		{
			for (int i = 0; i < module_num; i++)
			{
				// Slots at or past itemBought.length get no button. For example, page 4 covers
				// slots 15-19, so only those below the array length are drawn.
				if ((p - 1) * page_count + i < DataManager.instance.itemBought.length)
				{
					int[] moduleCoord = new int[2];
					moduleCoord[0] = store_coord[0][0] + store_coord[1][0]
						* i;
					moduleCoord[1] = store_coord[0][1] + store_coord[1][1]
						* i;

					Animation bk;
					// getItemIndex turns the slot into the item id whose bought flag chooses
					// between the marker and the button.
					if (DataManager.instance.itemBought[getItemIndex((p - 1) * page_count
						+ i)] == true)
					{
						bk = LMain.animations[281];
						bk.paint(g,
							parent,
							0,
							moduleCoord[0] + store_coord[7][0],
							moduleCoord[1]
								+ matrix_list[140][0][0][1]
								+ store_coord[7][1]);
					} else
					{
						bk = LMain.animations[149];
						bk.paint(g,
							parent,
							mouseFocus == i + focus_by_0 ? 1 : 0,
							moduleCoord[0] + store_coord[7][0],
							moduleCoord[1]
								+ matrix_list[140][0][0][1]
								+ store_coord[7][1]);
					}

				}
			}
		}
	}
	/**
	 * Clears the acted-on focus together with the base class key state.
	 */
	private void focusReset()
	{
		mouseFocus = -1;
		keyReset();
	}
	/**
	 * Maps a touch to a focus code for the current state and also stores it in curMouseFocus for
	 * highlighting. It returns -1 when nothing is hit, during fade-in, or once exit is set. The
	 * tests run in order and the first hit wins.
	 */
	protected int getFocus(int x, int y)
	{
		if (levelExit)
		{
			return curMouseFocus = -1;
		}
		curMouseFocus = -1;
		switch (game_state)
		{
		case game_state_item_select:
			if (UT.isIn(x, y, setting_coord[10][0], setting_coord[10][1],
				matrix_list[120][0][0][0],
				matrix_list[120][0][0][1], 50, 50))
			{
				curMouseFocus = focus_back;
				return curMouseFocus;
			} else if (UT.isIn(x, y, by_button_coord[0] - matrix_list[153][DataManager.instance.getLanIndex()][0][0],
				by_button_coord[1]
					- matrix_list[153][DataManager.instance.getLanIndex()][0][1],
				matrix_list[153][DataManager.instance.getLanIndex()][0][0],
				matrix_list[153][DataManager.instance.getLanIndex()][0][1],
				50,
				50))
			{
				curMouseFocus = focus_by_hp;
				return curMouseFocus;
			}
			if (UT.isIn(x, y, 480 - matrix_list[152][DataManager.instance.getLanIndex()][0][0],
				0,
				matrix_list[152][DataManager.instance.getLanIndex()][0][0],
				matrix_list[152][DataManager.instance.getLanIndex()][0][1],
				50,
				50))
			{
				curMouseFocus = focus_open_bag;
				return curMouseFocus;
			}
			// Hero buttons count only on page 0 and only while that hero is not bought.
			if (UT.isIn(x, y,
				store_coord[0][0] + store_coord[1][0] * 0
					+ store_coord[7][0],
				store_coord[0][1] + store_coord[1][1]
					* 0
					+ matrix_list[140][0][0][1]
					+ store_coord[7][1],
				matrix_list[149][DataManager.instance.getLanIndex()][0][0],
				matrix_list[149][DataManager.instance.getLanIndex()][0][1],
				20,
				40))
			{
				if (!DataManager.instance.isBuyHero[0])
				{
					if (pageIndex == index_page_friends)
					{
						curMouseFocus = focus_by_guanyu;
						return curMouseFocus;
					}
				}

			}
			if (UT.isIn(x, y, store_coord[0][0] + store_coord[1][0] * 1
				+ store_coord[7][0],
				store_coord[0][1]
					+ store_coord[1][1]
					* 1
					+ matrix_list[140][0][0][1]
					+ store_coord[7][1],
				matrix_list[149][DataManager.instance.getLanIndex()][0][0],
				matrix_list[149][DataManager.instance.getLanIndex()][0][1],
				20,
				40))
			{
				if (!DataManager.instance.isBuyHero[1])
				{
					if (pageIndex == index_page_friends)
					{
						curMouseFocus = focus_by_xiahoudun;
						return curMouseFocus;
					}
				}
			}
			if (UT.isIn(x, y,
				store_coord[0][0] + store_coord[1][0] * 2
					+ store_coord[7][0],
				store_coord[0][1] + store_coord[1][1] * 2
					+ matrix_list[140][0][0][1]
					+ store_coord[7][1],
				matrix_list[149][DataManager.instance.getLanIndex()][0][0],
				matrix_list[149][DataManager.instance.getLanIndex()][0][1],
				20,
				40))
			{
				if (pageIndex == index_page_friends)
					if (!DataManager.instance.isBuyHero[2])
					{
						curMouseFocus = focus_by_ganning;
						return curMouseFocus;
					}

			}
			if (UT.isIn(x, y,
				store_coord[0][0] + store_coord[1][0] * 0
					+ store_coord[7][0], store_coord[0][1]
					+ store_coord[1][1] * 0
					+ matrix_list[140][0][0][1]
					+ store_coord[7][1],
				matrix_list[149][DataManager.instance.getLanIndex()][0][0],
				matrix_list[149][DataManager.instance.getLanIndex()][0][1],
				20,
				40)
				&& DataManager.instance.buyHeroNum < DataManager.instance.hero_order.length)
			{
				// turntable entry is disabled here
			}
			// Item buttons on pages 1-4. Slots at or past itemEffect.length (17) have no item; for
			// example, page 4 button 2 is slot 17 and is skipped.
			for (int i = 0; i < module_num; i++)
			{
				if (((pageIndex - 1) * page_count + i) >= itemEffect.length)
				{
					continue;
				}
				int[] moduleCoord = new int[2];
				moduleCoord[0] = store_coord[0][0] + store_coord[1][0] * i;
				moduleCoord[1] = store_coord[0][1] + store_coord[1][1] * i;
				if (UT.isIn(x, y,
					moduleCoord[0] + store_coord[7][0],
					moduleCoord[1]
						+ matrix_list[140][0][0][1]
						+ store_coord[7][1],
					matrix_list[149][DataManager.instance.getLanIndex()][0][0],
					matrix_list[149][DataManager.instance.getLanIndex()][0][1],
					20,
					40))
				{
					// Bought items give no focus, so their button cannot be pressed. On page 0 the
					// slot is negative, getItemIndex logs and returns 0, and the pageIndex check
					// then rejects the hit.
					if(!DataManager.instance.itemBought[getItemIndex((pageIndex - 1) * page_count
						+ i)])
					{
						if (pageIndex > index_page_friends)
						{
							Trace.println("--now find focus:" + (i + 3));
							curMouseFocus = i + 3;
							return curMouseFocus;
						}
					}
					
				}
			}
			break;
		case game_state_turntable:
			// Back button at the fixed point 450,280, offered only in the show and buy panels.
			if (UT.isIn(x, y, 450, 280,
				matrix_list[120][0][0][0],
				matrix_list[120][0][0][1], 50, 50))
			{
				if (secret_state == index_secret_show
					|| secret_state == index_secret_buy)
				{
					curMouseFocus = focus_back;
					return curMouseFocus;
				}
			}
			// Buy and buy-all hit areas, offered in the buy panel while fewer than five heroes are
			// bought.
			if (UT.isIn(x,
				y,
				secret_coord[11][0],
				secret_coord[11][1] - 30,
				30,
				100,
				20,
				20))
			{
				if (secret_state == index_secret_buy)
				{
					if (DataManager.instance.buyHeroNum < 5)
					{
						curMouseFocus = focus_secret_buy;
						return curMouseFocus;
					}
				}
			}
			if (UT.isIn(x,
				y,
				secret_coord[12][0],
				secret_coord[12][1] - 50,
				30,
				100,
				20,
				20))
			{
				if (secret_state == index_secret_buy)
				{
					if (DataManager.instance.buyHeroNum < 5)
					{
						curMouseFocus = focus_secret_buyall;
						return curMouseFocus;
					}
				}
			}
			if (UT.isIn(x,
				y,
				secret_coord[8][2],
				secret_coord[8][3],
				50,
				100,
				50,
				50))
			{
				if (secret_state == index_secret_show)
				{
					curMouseFocus = focus_secret_next;
					return curMouseFocus;
				}
			}
			// Whole-screen tap, counted once the reveal is shown and before any vanish starts.
			if (UT.isIn(x,
				y,
				0,
				0,
				480,
				320,
				50,
				50))
			{
				if (frame > 209 + 9)
				{
					if (!isVanish)
					{
						if (secret_state == index_secret_run)
						{
							curMouseFocus = focus_secret_succesful;
							return curMouseFocus;
						}
					}
				}
			}
			break;
		}
		return curMouseFocus;
	}
	/**
	 * Returns the drawn id if no earlier draw produced it. Otherwise it returns the largest id
	 * from 4-8 not yet in hero_order: ids already drawn are overwritten with -2 in the local list,
	 * and -1 entries match nothing. For example, hero_order {7, 5, -1, ...} and a draw of 7 give
	 * 8.
	 */
	private int getHeroIndex(int index)
	{
		int[] heroData =
			{
				4, 5, 6, 7, 8
			};
		int temp = -1;
		Trace.println("getHeroIndex", index);
		for (int i = 0; i < DataManager.instance.hero_order.length; i++)
		{
			if (index == DataManager.instance.hero_order[i])
				temp = DataManager.instance.hero_order[i];
		}
		int result;
		if (temp != -1)
		{
			int[] tempData = heroData;
			for (int i = 0; i < DataManager.instance.hero_order.length; i++)
			{
				for (int k = 0; k < tempData.length; k++)
				{
					if (DataManager.instance.hero_order[i] == -1)
						break;
					else
					{
						if (DataManager.instance.hero_order[i] == tempData[k])
						{
							tempData[k] = -2;
						}
					}
				}
			}
			for (int i = 0; i < tempData.length; i++)
			{
				Trace.println("tempData[" + i + "]=" + tempData[i]);
			}
			int maxData = tempData[0];
			for (int i = 1; i < tempData.length; i++)
			{
				if (maxData < tempData[i])
					maxData = tempData[i];
			}
			result = maxData;
		} else
			result = index;
		Trace.println("result=" + result);
		return result;
	}
	/**
	 * Draws a hero id from UT.randomInt(0, 100) by band: 0-34 gives 7, 35-62 gives 8, 63-82 gives
	 * 6, 83-92 gives 4, and anything else gives 5.
	 */
	private int getRandomHeroIndex()
	{
		int result = 0;
		int temp = UT.randomInt(0, 100);
		if (temp >= 0 && temp <= 34)
			result = 7;
		else if (temp >= 35 && temp <= 62)
			result = 8;
		else if (temp >= 63 && temp <= 82)
			result = 6;
		else if (temp >= 83 && temp <= 92)
			result = 4;
		else
		{
			result = 5;
		}
		return result;
	}
	/**
	 * Counts the hero_order slots still at -1, that is, the draws not yet made.
	 */
	private int getRemainHeroNum()
	{
		int result = 0;
		for (int i = 0; i < DataManager.instance.hero_order.length; i++)
		{
			if (DataManager.instance.hero_order[i] == -1)
				result++;
		}
		return result;
	}
	/**
	 * True once buyHeroNum is above 0, meaning at least one hero draw has been recorded.
	 */
	private boolean isAlreadyBuyHero()
	{
		boolean result = false;
		if (DataManager.instance.buyHeroNum > 0)
			result = true;
		return result;
	}
	private int pressedFocus = -1;
	int[] icon_right_down_offset =
		{
			-3, -3
		};
	/**
	 * Anchor of the buy button, 3 pixels in from the bottom-right corner of the 480x320 screen:
	 * (477, 317).
	 */
	private int[] by_button_coord =
		{
			icon_right_down_offset[0] + 480, icon_right_down_offset[1] + 320
		};
	/**
	 * Stores the focus and position at the press. Release acts only if it ends on the same focus,
	 * and drags measure from this point.
	 */
	@Override
	protected boolean pointerPressed(int x, int y)
	{
		Trace.println("pointerPressed=" + x + "|" + y);
		mouseFocus = getFocus(x, y);
		pressedFocus = mouseFocus;
		pressedPos[0] = x;
		pressedPos[1] = y;
		return true;
	}

	private int pressedPos[] =
		{
			0, 0
		};
	private int arrowState = 0;

	/**
	 * A horizontal drag of 48 pixels or more becomes a page change without waiting for release:
	 * rightward means previous, leftward means next. The start point then moves, so each further
	 * 48 pixels counts again. Each event sleeps 80 ms.
	 */
	@Override
	protected boolean pointerDragged(int x, int y)
	{
		getFocus(x, y);
		if (Math.abs(x - pressedPos[0]) >= scrollOffset)
		{
			hasInput = true;
			boolean increase = x - pressedPos[0] > 0 ? true : false;
			if (increase)
				mouseFocus = focus_page_previous;
			else
				mouseFocus = focus_page_next;
			pressedPos[0] = x;
			pressedPos[1] = y;
		}
		try
		{
			Thread.sleep(80);
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Accepts the touch only when press and release resolve to the same focus, then sets hasInput
	 * so perform runs doKeyEvent. For example, pressing item button 4 and releasing off it gives
	 * -1, and nothing happens.
	 */
	@Override
	protected boolean pointerReleased(int x, int y)
	{
		mouseFocus = getFocus(x, y);
		if (pressedFocus != mouseFocus)
			mouseFocus = -1;
		curMouseFocus = -1;
		arrowState = 0;
		if (mouseFocus >= 0)
		{
			hasInput = true;
			return true;
		} else
		{
			return false;
		}
	}

	/**
	 * Modal dialog run with Level.perform on top of the store, in one of three forms: confirm
	 * purchase, purchase done, or cash trade offer. It reports the chosen button through the outer
	 * class's static dialogFocus, and it fades itself and a white backdrop in and out.
	 */
	private class LDialog extends Level implements Const, Animatable,
		ConstAnimation
	{
		private static final int game_state_fade_in = 0;
		private static final int game_state_dialog_select = 1;
		private static final int focus_back = 0;
		/**
		 * Button codes written to dialogFocus. The store compares them against focus_yes.
		 */
		private static final int focus_yes = 1;
		private static final int focus_no = 2;
		public static final int index_type_confirm_by = 0;
		public static final int index_type_by_success = 1;
		public static final int index_type_cash_trade = 2;
		private byte lan;
		private LDialog self;
		/**
		 * Fade length of the dialog, and the backdrop's final alpha of 70 out of 255.
		 */
		private long levelFadeIn = 200;
		private int backgroundAlpha = 70;
		protected boolean levelExit = false;
		private byte level_state = 1;
		private boolean hasInput = false;
		private int game_state = game_state_fade_in;
		private int dialog_type = index_type_confirm_by;
		/**
		 * Item id used for the confirm dialog's name image and name length. Values 17-19 mark the
		 * three hero purchases.
		 */
		private int item_index = 0;
		private int curMouseFocus = -1;
		private boolean fadingIn = false;
		private boolean fadingOut = false;
		private AnimatableObject animObjBackground = null;
		private int pressedFocus = -1;
		private int arrowState = 0;
		public LDialog(int type, int item_index)
		{
			Trace.println("item_index=" + item_index);
			this.dialog_type = type;
			this.item_index = item_index;
		}
		@Override
		public void dispose()
		{
			super.dispose();
		}
		protected void LoadData(ProgressEx prog)
		{
			level_state = 2;
		}
		/**
		 * self is the Animatable passed to the fade animations and to every paint call.
		 */
		protected void initData(ProgressEx prog)
		{
			level_state = 3;
			game_state = game_state_fade_in;
			self = this;
			animObjBackground = new AnimatableObject();
			start();
			level_state = 4;
		}
		private void doNormalKey()
		{
			// The back key closes the dialog and sets dialogFocus to the button it stands for.
			if (Level.action == 4)
			{
				levelExit = true;
				switch (dialog_type)
				{
				case index_type_confirm_by:
				case index_type_cash_trade:
					// Back counts as no for the two questions and as yes for the success notice.
					curMouseFocus = dialogFocus = focus_no;
					break;
				case index_type_by_success:
					curMouseFocus = dialogFocus = focus_yes;
					break;
				}
			}
		}

		/**
		 * Any known button closes the dialog. dialogFocus is not reset on that exit path, so the
		 * store can read it afterwards.
		 */
		private void doKeyEvent()
		{
			switch (game_state)
			{
			case game_state_dialog_select:
				switch (dialogFocus)
				{
				case focus_back:
					levelExit = true;
					break;
				case focus_yes:
					levelExit = true;
					return;
				case focus_no:
					levelExit = true;
					break;
				}
				break;
			}
		}

		/**
		 * Same loop shape as the store's loop. It waits for a button, closes on any known one,
		 * fades out, disposes and returns null, so control goes back to the store's doKeyEvent.
		 */
		@Override
		protected Level perform() throws Exception
		{
			LoadData(null);
			initData(null);
			levelFadeIn();
			while (true)
			{
				hasInput = false;
				while (!hasInput && !levelExit)
				{
					update(updator.update(1.0f));
					sync(40L);
					doNormalKey();
				}
				doKeyEvent();
				if (levelExit)
				{
					levelFadeOut();
					dispose();
					break;
				}
				focusReset();
			}
			return null;
		}

		/**
		 * Fades the dialog to full alpha and the backdrop to backgroundAlpha together over
		 * levelFadeIn. Either end listener clears fadingIn.
		 */
		private void levelFadeIn()
		{
			animController.clear();
			AnimationAlpha logoFadeinAnim =
				new AnimationAlpha(self,
					0,
					255,
					0,
					(int) levelFadeIn);
			add(logoFadeinAnim);
			logoFadeinAnim.AdjustAnimationStartParam();
			logoFadeinAnim.setAnimationEndListener(new AnimationEndListener()
				{
					@Override
					public void onActionEndEvent()
					{
						fadingIn = false;
					}
				});

			logoFadeinAnim =
				new AnimationAlpha(animObjBackground,
					0,
					backgroundAlpha,
					0,
					(int) levelFadeIn);
			add(logoFadeinAnim);
			logoFadeinAnim.AdjustAnimationStartParam();
			logoFadeinAnim.setAnimationEndListener(new AnimationEndListener()
				{
					@Override
					public void onActionEndEvent()
					{
						fadingIn = false;
					}
				});
			fadingIn = true;

			while (fadingIn)
			{
				update(updator.update(1.0f));
				sync(40L);
			}
			game_state = game_state_dialog_select;
		}
		/**
		 * Reverse of levelFadeIn. The wait ends when the dialog's own fade clears fadingOut.
		 */
		private void levelFadeOut()
		{
			animController.clear();
			AnimationAlpha logoFadeinAnim =
				new AnimationAlpha(self,
					255,
					0,
					0,
					(int) levelFadeIn);
			add(logoFadeinAnim);
			logoFadeinAnim.setAnimationEndListener(new AnimationEndListener()
				{
					@Override
					public void onActionEndEvent()
					{
						fadingOut = false;
					}
				});
			logoFadeinAnim =
				new AnimationAlpha(animObjBackground,
					backgroundAlpha,
					0,
					0,
					(int) levelFadeIn);
			add(logoFadeinAnim);
			logoFadeinAnim.setAnimationEndListener(new AnimationEndListener()
				{
					@Override
					public void onActionEndEvent()
					{
						fadingIn = false;
					}
				});
			fadingOut = true;

			while (fadingOut)
			{
				update(updator.update(1.0f));
				sync(40L);
			}
		}

		/**
		 * Clears to white at the alpha animObjBackground reaches during the fades, then draws the
		 * dialog.
		 */
		@Override
		protected void paint(Graphics g)
		{
			if (level_state == 4)
			{
				UT.clearCanvas(g, 255, 255, 255, animObjBackground.getAlpha());
				try
				{
					onDraw(g);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		private int alpha = 255;

		/**
		 * The dialog frame (155) is placed at store_coord[10]. Text and buttons are positioned
		 * from that frame's width and height in matrix_list[155] for the current language.
		 */
		private void onDraw(Graphics g)
		{
			switch (game_state)
			{
			case game_state_fade_in:
			case game_state_dialog_select:
				Animation bk =
					LMain.animations[155];
				bk.paint(g, self, 0, store_coord[10][0], store_coord[10][1], 0, 3);

				switch (dialog_type)
				{
				case index_type_confirm_by:
					bk =
						LMain.animations[156];
					bk.paint(g, self, 0, store_coord[10][0], store_coord[10][1]
						- matrix_list[155][DataManager.instance.getLanIndex()][0][1]
						/ 2
						+ store_coord[12][1], 0, 17);
					// Language index 2 shows no item name line.
					if (DataManager.instance.getLanIndex() != 2)
					{
						bk =
							LMain.animations[160];
						// Name length minus 3 picks the frame of animation 160 and the
						// store_lan_coord offset row. For example, a 4-character name uses frame 1
						// and row 1.
						bk.paint(g,
							self,
							LStore.this.itemName[item_index].length() - 3,
							store_coord[10][0],
							store_coord[10][1]
								- matrix_list[155][DataManager.instance.getLanIndex()][0][1]
								/ 2
								+ store_coord[12][1]
								+ store_coord[13][1]
								+ matrix_list[156][DataManager.instance.getLanIndex()][0][1],
							0,
							17);
						bk =
							LMain.animations[141];
						bk.paint(g,
							this.self,
							item_index,
							store_coord[10][0]
								+ store_lan_coord[DataManager.instance.getLanIndex()][LStore.this.itemName[item_index].length() - 3][0],
							store_coord[10][1]
								- matrix_list[155][DataManager.instance.getLanIndex()][0][1]
								/ 2
								+ store_coord[12][1]
								+ store_coord[13][1]
								+ matrix_list[156][DataManager.instance.getLanIndex()][0][1]
								+ store_lan_coord[DataManager.instance.getLanIndex()][LStore.this.itemName[item_index].length() - 3][1],
							0,
							20);
					}
					bk =
						LMain.animations[157];
					// Yes button (frame 0) near the left edge of the frame and no button (frame 2)
					// near the right edge.
					bk.paint(g,
						self,
						0,
						store_coord[10][0]
							- matrix_list[155][DataManager.instance.getLanIndex()][0][0]
							/ 2 + store_coord[11][0],
						store_coord[10][1]
							+ matrix_list[155][DataManager.instance.getLanIndex()][0][1]
							/ 2 + store_coord[11][1],
						0,
						20);
					bk =
						LMain.animations[157];
					bk.paint(g,
						self,
						2,
						store_coord[10][0]
							+ matrix_list[155][DataManager.instance.getLanIndex()][0][0]
							/ 2 - store_coord[11][0],
						store_coord[10][1]
							+ matrix_list[155][DataManager.instance.getLanIndex()][0][1]
							/ 2 + store_coord[11][1], 0, 24);

					break;
				case index_type_by_success:
					bk =
						LMain.animations[158];
					bk.paint(g,
						self,
						item_index == 17 || item_index == 18 || item_index == 19 ? 1 : 0,
						store_coord[10][0],
						store_coord[10][1]
							- matrix_list[155][DataManager.instance.getLanIndex()][0][1]
							/ 2 + store_coord[12][1],
						0,
						17);
					bk =
						LMain.animations[157];
					bk.paint(g,
						self,
						0,
						store_coord[10][0],
						store_coord[10][1]
							+ matrix_list[155][DataManager.instance.getLanIndex()][0][1]
							/ 2 + store_coord[11][1],
						0,
						17);
					break;
				case index_type_cash_trade:
					bk =
						LMain.animations[159];
					bk.paint(g,
						self,
						0,
						store_coord[10][0],
						store_coord[10][1]
							- matrix_list[155][DataManager.instance.getLanIndex()][0][1]
							/ 2 + store_coord[12][1],
						0,
						17);
					bk =
						LMain.animations[157];
					bk.paint(g,
						self,
						0,
						store_coord[10][0]
							- matrix_list[155][DataManager.instance.getLanIndex()][0][0]
							/ 2 + store_coord[11][0],
						store_coord[10][1]
							+ matrix_list[155][DataManager.instance.getLanIndex()][0][1]
							/ 2 + store_coord[11][1],
						0,
						20);
					bk =
						LMain.animations[157];
					bk.paint(g,
						self,
						2,
						store_coord[10][0]
							+ matrix_list[155][DataManager.instance.getLanIndex()][0][0]
							/ 2 - store_coord[11][0],
						store_coord[10][1]
							+ matrix_list[155][DataManager.instance.getLanIndex()][0][1]
							/ 2 + store_coord[11][1], 0, 24);
					break;
				}

				break;
			}
		}

		/**
		 * Runs only when the loop goes on after an input the dialog did not handle.
		 */
		private void focusReset()
		{
			dialogFocus = -1;
			keyReset();
		}
		/**
		 * For the two questions there are yes and no areas at the lower corners of the frame; the
		 * no area's left edge is its drawn x minus one button width. The success notice has a
		 * single yes area.
		 */
		protected int getFocus(int x, int y)
		{
			if (levelExit)
			{
				return curMouseFocus = -1;
			}
			curMouseFocus = -1;
			switch (game_state)
			{
			case game_state_dialog_select:
				switch (dialog_type)
				{
				case index_type_confirm_by:
				case index_type_cash_trade:
					if (UT.isIn(x, y, store_coord[10][0]
							- matrix_list[155][DataManager.instance.getLanIndex()][0][0]
							/ 2 + store_coord[11][0],
						store_coord[10][1]
							+ matrix_list[155][DataManager.instance.getLanIndex()][0][1]
							/ 2 + store_coord[11][1],
						matrix_list[157][DataManager.instance.getLanIndex()][0][0],
						matrix_list[157][DataManager.instance.getLanIndex()][0][1],
						40,
						50))
						curMouseFocus = focus_yes;
					else if (UT.isIn(x, y, store_coord[10][0]
							+ matrix_list[155][DataManager.instance.getLanIndex()][0][0]
							/ 2 - store_coord[11][0]
							- matrix_list[157][DataManager.instance.getLanIndex()][0][0],
						store_coord[10][1]
							+ matrix_list[155][DataManager.instance.getLanIndex()][0][1]
							/ 2 + store_coord[11][1],
						matrix_list[157][DataManager.instance.getLanIndex()][0][0],
						matrix_list[157][DataManager.instance.getLanIndex()][0][1],
						40,
						50))
						curMouseFocus = focus_no;
					break;
				case index_type_by_success:
					if (UT.isIn(x, y, store_coord[10][0], store_coord[10][1]
							+ matrix_list[155][DataManager.instance.getLanIndex()][0][1]
							/ 2 + store_coord[11][1],
						matrix_list[157][DataManager.instance.getLanIndex()][0][0],
						matrix_list[157][DataManager.instance.getLanIndex()][0][1],
						60,
						80))
						curMouseFocus = focus_yes;
					break;
				}
				break;
			}
			return curMouseFocus;
		}
		@Override
		protected boolean pointerPressed(int x, int y)
		{
			// The focus is written straight into dialogFocus. Release clears it unless it matches.
			dialogFocus = getFocus(x, y);
			pressedFocus = dialogFocus;
			return true;
		}

		@Override
		protected boolean pointerDragged(int x, int y)
		{
			getFocus(x, y);
			try
			{
				Thread.sleep(80);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			return true;
		}

		@Override
		protected boolean pointerReleased(int x, int y)
		{
			// Accepts only a release on the same button as the press, then sets hasInput to wake
			// perform.
			dialogFocus = getFocus(x, y);
			if (pressedFocus != dialogFocus)
				dialogFocus = -1;
			curMouseFocus = -1;
			arrowState = 0;
			if (dialogFocus >= 0)
			{
				hasInput = true;
				return true;
			} else
			{
				return false;
			}
		}
		/**
		 * Alpha that the fade animations set on self and that the dialog's paint calls receive.
		 */
		@Override
		public int getAlpha()
		{
			return alpha;
		}
		/**
		 * The dialog neither moves nor scales. Position and scale setters are ignored and the
		 * getters return fixed values.
		 */
		@Override
		public int getX()
		{
			return 0;
		}
		@Override
		public int getY()
		{
			return 0;
		}
		@Override
		public void setAlpha(int alpha)
		{
			this.alpha = alpha;
		}
		@Override
		public void setX(int x)
		{

		}
		@Override
		public void setY(int y)
		{

		}
		@Override
		public float getScaleX()
		{
			return 1;
		}
		@Override
		public float getScaleY()
		{
			return 1;
		}
		@Override
		public void setScaleX(float scaleX)
		{

		}
		@Override
		public void setScaleY(float scaleY)
		{

		}
	}
	/**
	 * Alpha animated by levelFadeIn and levelFadeOut, and changed for a moment during the hero
	 * vanish.
	 */
	@Override
	public int getAlpha()
	{

		return alpha;
	}
	@Override
	public int getX()
	{
		return x;
	}
	@Override
	public int getY()
	{
		return y;
	}
	@Override
	public void setAlpha(int Alpha)
	{
		alpha = Alpha;

	}
	private int alpha = 255;
	private int x = 0;
	private int y = 0;
	/**
	 * Position set by whatever animates this level. Every paint call in onDraw passes this object
	 * as its parent.
	 */
	@Override
	public void setX(int x)
	{
		this.x = x;
	}
	@Override
	public void setY(int y)
	{
		this.y = y;
	}
	@Override
	public float getScaleX()
	{
		return 0;
	}
	@Override
	public float getScaleY()
	{
		return 0;
	}
	@Override
	public void setScaleX(float scaleNum)
	{

	}
	@Override
	public void setScaleY(float scaleNum)
	{

	}
}
