/*
 * Two-dimensional float vector kept in a two-element array, with a separate int z that no
 * arithmetic reads. Instance methods change this vector in place. The static add and minus write
 * into one shared instance and return it, so each such call overwrites the previous result and
 * callers must copy it with set. normallized uses static scratch fields and rescales the given
 * array in place. getAngle derives a signed angle in degrees from cosAngle against the x-axis.
 */
package game.tool;

/**
 * 向量類別。
 */
public class Vector2D {
	public int z = 0;
	
	private static final String tag="Vector2D";
	private float[] coord;
	/**
	 * The single result object shared by the static add and minus.
	 */
	private static Vector2D iVector2D=new Vector2D();
	public void dispose(){
		// After this, any method that reads coord throws NullPointerException.
		coord=null;
	}
	public void setZ(int z){
		this.z=z;
	}
	public int getZ(){
		return z;
	}
	public Vector2D(){
		coord=new float[2];
	}
	public void print(){
		Trace.println(tag,toString());
	}
	public String toString(){
		return coord[0]+","+coord[1];
	}
	public void set(Vector2D dir){
		// Copies the two values, so later changes to dir do not affect this vector.
		coord[0]=dir.getCoord()[0];
		coord[1]=dir.getCoord()[1];
	}
	public void set(float x,float y){
		coord[0]=x;
		coord[1]=y;
	}
	public void add(float x,float y){
		coord[0]+=x;
		coord[1]+=y;
	}
	/**
	 * Returns the shared iVector2D, not a new vector; a later add or minus call replaces this
	 * result.
	 */
	public static Vector2D add(Vector2D vec1,Vector2D vec2){
		iVector2D.set(vec1.getCoord()[0]+vec2.getCoord()[0],
					  vec1.getCoord()[1]+vec2.getCoord()[1]);
		return iVector2D;
	}
	public void minus(float x,float y){
		coord[0]-=x;
		coord[1]-=y;
	}
	public static Vector2D minus(Vector2D vec1,Vector2D vec2){
		iVector2D.set(vec1.getCoord()[0]-vec2.getCoord()[0],
					  vec1.getCoord()[1]-vec2.getCoord()[1]);
		return iVector2D;
	}
	
	public void add(Vector2D vector2D){
		coord[0]+=vector2D.getCoord()[0];
		coord[1]+=vector2D.getCoord()[1];
	}
	public void set(float[] pos){
		set(pos[0],pos[1]);
	}
	public void set(int[] pos){
		set(pos[0],pos[1]);
	}
	public float[] getCoord(){
		// Returns the internal array itself, so writing to it changes this vector.
		return coord;
	}
	public float len(){
		return (float)Math.sqrt(coord[0]*coord[0]+coord[1]*coord[1]);
	}
	private static float local_normalized;
	private static float[] local_normalized_dir;
	/**
	 * 歸一化，將向量長度改為1；零向量則設為(1,0)
	 * @param dir
	 */
	public static void normallized(float dir[]){
		// For example, (3,4) has length 5 and becomes (0.6,0.8).
		local_normalized=(float)Math.sqrt(dir[0]*dir[0]+dir[1]*dir[1]);
		if(local_normalized!=0f){
			dir[0]/=local_normalized;
			dir[1]/=local_normalized;
		}else{
			dir[0]=1f;
			dir[1]=0f;
		}
	}
	public static void normallized(Vector2D dir){
		normallized(dir.getCoord());
	}
	public static float dotProduct(Vector2D vec1,Vector2D vec2){
		return dotProduct(vec1.getCoord()[0],vec1.getCoord()[1],
				vec2.getCoord()[0],vec2.getCoord()[1]);
	}
	/**
	 * 向量的內積公式
	 * @param vecAx
	 * @param vecAy
	 * @param vecBx
	 * @param vecBy
	 * @return 內積後的值
	 */
	public static float dotProduct(float vecAx, float vecAy, float vecBx, float vecBy){
		return vecAx*vecBx+vecAy*vecBy;
	}
	
	/**
	 * Vector2D內積公式求二個向量間的角度
	 * @param vecAx A向量的x值
	 * @param vecAy A向量的y值
	 * @param vecBx B向量的x值
	 * @param vecBy B向量的y值
	 * @return cos數值
	 */
	public static double cosAngle(float vecAx, float vecAy, float vecBx, float vecBy){
		// If either vector has zero length the division is 0/0, giving NaN.
		return dotProduct(vecAx, vecAy, vecBx, vecBy)/(len(vecAx, vecAy)*len(vecBx, vecBy));
	}
	
	public static float len(float x,float y){
		return (float)Math.sqrt(x*x+y*y);
	}
	public static float len(Vector2D vec){
		return len(vec.getCoord()[0],vec.getCoord()[1]);
	}

	/**
	 * 向量方向的角度計算<br>
	 * 將一個向量的座標帶入計算取得角度<br>
	 * 此角度為和原點0度的線為判斷基準，<br>
	 * 位於x軸之上為正角度，之下為負角度。<br>
	 * 其範圍為(-pi,pi)弧度為單位，轉成度則為(-180,180)
	 * @param dirX
	 * @param dirY
	 */
	public static float getAngle(float dirX, float dirY){
		// Trace: (0,1) gives cosine 0, so 90; (0,-1) gives -90; (-1,0) gives 180, because dirY is
		// not below 0 and no sign flip happens.
		double temp=Vector2D.cosAngle(dirX, dirY, 1f, 0f);
		temp=Math.toDegrees(Math.acos(temp));
		temp=dirY<0?-temp:temp;
		return (float) temp;
	}
}
