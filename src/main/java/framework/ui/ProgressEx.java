package framework.ui;

/**
 * Loading screen whose painting runs on its own thread at paintMSPF intervals and is delegated to
 * an IProgressRenderer.
 */
public class ProgressEx extends Progress implements Runnable  {
	
	//host
	protected Level host;
	//total resource count to display
	protected int total_resource ;
	//current resource count on painting
	protected int resource_Count ;
	//paint thread
	protected Thread paintThread;
	//ms per frame
	protected int paintMSPF; 
	//loading thread switch flag
	protected volatile boolean loading;
	
	protected boolean isEnd;
	//render
	protected IProgressRenderer renderer;
	//constructor
	public ProgressEx(Level host ,int total,IProgressRenderer renderer){
		
		super(host, total);
		this.host = host;
		this.setTotalResourceCount(total);
		resource_Count = 0;
		paintMSPF = 500;
		loading = false;
		isEnd = false;
		this.setRenderer(renderer);
	}
	
	//start paint
	public void start(){
		try{
			resource_Count = 0;	
			loading = true;
			// isEnd reads as "still loading": it is set true at start, and isLoading returns it.
			isEnd = true;
			paintThread = new Thread(this);
			paintThread.start();
		if(renderer!=null)
			renderer.start();
		}catch(Exception ex){
			System.out.println("ProgressEx.start(): new Thead start failed: " + ex);
		}
	}
	//end paint
	public void end(){
		loading = false;
		while(paintThread.isAlive()) Level.sleep(10);
		isEnd = false;
		if(renderer!=null)
			renderer.stop();
	}
	//set total resource count to display 
	public void setTotalResourceCount(int total){
		total_resource = total;
	}
	
	public boolean isLoading(){
		return isEnd;
	}
	
	 /*
	  * @see java.lang.Runnable#run()
	  * loading thread's logic
	  */
	@Override
	public void run(){
		while(loading){
			sync();
			if(renderer!=null)
				renderer.update();
		}
		// After loading ends, one last frame is painted showing the full count.
		resource_Count = total_resource;
		sync();
	}
	// set milliseconds per frame
	public void setMSPF(int mspf){
		paintMSPF = mspf;
	}
	//set render 
	public void setRenderer(IProgressRenderer renderer){
		 this.renderer = renderer ;
	}
	/*
	  * force synchronize with loading thread
	  */
	protected void sync(){
		
		long time_before = System.currentTimeMillis();
		Level.repaint();
		long time_gap = System.currentTimeMillis() - time_before;
		
		// Sleeps for the rest of the frame. If the repaint took longer than paintMSPF, the next
		// frame starts right away.
		if(paintMSPF - time_gap > 0){
			try {
				Thread.sleep(paintMSPF - time_gap);
			} catch (Exception e) {
				System.out.println("ProgressEx.sync(): paintThread sleep failed: " + e);
			}
		}
	}
	
	
	@Override
	public void paint(Graphics g) {
		
		if(renderer!=null)
			renderer.paint(g, total_resource, resource_Count);
	}
	
	@Override
	public void progressChanged(Object sender) {
		// Counts arriving before start or after end are ignored, and the count is capped at
		// total_resource.
		if(loading){
			resource_Count++;
			if(resource_Count > total_resource){
				resource_Count = total_resource;
			}
		}
	}
}
