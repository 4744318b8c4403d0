/*
 * Holds a role's list of actions and lets callers reset them or ask whether one has finished.
 * loadRoleEx reads an action count, builds each ActionEx with this role as owner and lets it read
 * its own data, then reads past the animation group block.
 */
package engine.decoder;

import framework.ui.Image;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class RoleEx {
	private int m_iHP;
	private int m_iMP;
	private int m_iAPbaseMax;
	private int m_iAPbaseMin;
	private int m_iDPbase;
	
	private byte m_Level;
	
	public int m_iY;
	public int m_iX;
	private int m_iExp;
	private int m_iAP;
	private int m_iDP;
	private int m_iMaxHp;
	private int m_iMaxMP;
	private int m_iMoney;
	private byte[] m_Goods;
	private byte[] m_GoodsGailv;
	private byte m_GoodsNum;
	private byte m_Type;
	
	private String m_strName;
	
	public int m_actID;
	
	public int parent;
	
	public RoleEx(int editAnimIndex) {
		parent = editAnimIndex;
	}
	
	public ArrayList<ActionEx> vecRoleAction = new ArrayList<ActionEx>();

	/**
	 * actID is a position in vecRoleAction; an out-of-range value throws from ArrayList.get.
	 */
	public void reset(int actID)
	{
		ActionEx roleAction = vecRoleAction.get(actID);
		roleAction.reset();
	}
	
	public void reset()
	{
		for(int i = 0;i < vecRoleAction.size();i ++)
		{
			ActionEx roleAction = vecRoleAction.get(i);
			roleAction.reset();
		}
	}
	
	public boolean isAnimFinish(int actID)
	{
		return vecRoleAction.get(actID).isAnimFinish();
	}

	public void loadRoleEx(DataInputStream di, int version,
			ArrayList<Image> usedImages) {

		// 初始化动画
		try {
			/*
			 * m_iActionVec.size then actions data
			 */
			int _iActionNum = di.readByte();
			// Counts are single signed bytes, so a value above 127 reads as negative and the loop
			// adds no actions.
			int i;
			for(i = 0;i < _iActionNum;i ++)
			{
				ActionEx actionEx = new ActionEx(this);
				actionEx.loadActionEx(di, version, usedImages);
				vecRoleAction.add(actionEx);
			}
			
			/*
			 * Animation Group Num aniGroupNum Aggroup data
			 * (read and skipped)
			 */
			int aiAnum = di.readByte();
			
			int j;
			for(i = 0;i < aiAnum;i ++)
			{
				// Each group is a count byte followed by that many bytes, and all of them are
				// discarded.
				int _aNum = di.readByte();
				
				for(j = 0;j < _aNum;j ++)
				{
					di.readByte();
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
}
