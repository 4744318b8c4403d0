/*
 * Holds control points for a curve and evaluates positions along it. PointOnCubicBezier computes
 * ax*t^2 + cx*t + start on each axis, with cx = 3*(control-start) and ax = end-start-cx, so t=0
 * gives the start and t=1 gives the end. Every result is written into the one result_3d object,
 * which each call overwrites and returns.
 */
package game.tool;

public class TrackLine {
	
	public int curve_draw_point_num;
	
	public float dt;
	
	public CoordinateValue CoordinateValue_temp=null;
	
	public CoordinateValue result_3d=null;
	
	public CurvePointer curve_control_point;
	
	public TrackLine(){
		CoordinateValue_temp=new CoordinateValue(0,0);
		result_3d=new CoordinateValue(0,0);
		
		curve_control_point=new CurvePointer(new CoordinateValue(0,0),
											 new CoordinateValue(0,0) ,
											 new CoordinateValue(0,0)); 
	}
	
	public void AccountAllPointInLine(CurvePointer special_point, int point_count){
		// The step is 1/(count-1); 5 points give 0.25. A count of 1 divides by zero in double and
		// gives Infinity rather than throwing.
		this.dt=(float)(1.0/(point_count-1));
		// The reference is stored, not copied, so later changes to special_point affect this line.
		this.curve_control_point=special_point;
	}
	public CoordinateValue PointOnCubicBezier(CurvePointer special_point, float t)
	{
	   float	cx = (float) (3.0 * (special_point.startControlPoint.x - special_point.startPoint.x));
	   float	ax = special_point.endPoint.x - special_point.startPoint.x - cx;
	 
	   float cy = (float) (3.0 * (special_point.startControlPoint.y - special_point.startPoint.y));
	   float ay = special_point.endPoint.y - special_point.startPoint.y - cy;
	 
	   // Worked example: start (0,0), control (10,0), end (20,0) give cx=30 and ax=-10; at t=0.5,
	   // -10*0.25+30*0.5=12.5, stored as 12.
	   float tSquared = (float)t * t;
	 
	   // The int cast truncates toward zero.
	   result_3d.x = (int) ((ax * tSquared) + (cx * t) + special_point.startPoint.x);
	   result_3d.y = (int) ((ay * tSquared) + (cy * t) + special_point.startPoint.y);

	   return result_3d;
	}
	
	/**
	 * Inner, non-static class, so creating one needs an enclosing TrackLine instance, as the
	 * constructor does.
	 */
	public class CoordinateValue {
		public int x;
		public int y;
		
		public CoordinateValue(int x, int y){
			this.x=x;
			this.y=y;
		}
	}
	
	public class CurvePointer {
		public CoordinateValue startPoint;
		public CoordinateValue startControlPoint;
		public CoordinateValue endPoint;
		
		public CurvePointer(CoordinateValue start, CoordinateValue control, CoordinateValue end){
			startPoint=start;
			startControlPoint=control;
			endPoint=end;
		}
	}
}
