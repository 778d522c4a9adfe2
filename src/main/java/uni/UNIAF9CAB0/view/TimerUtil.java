/*
 * Counts once per second on a java.util.Timer thread, stepping start down (order 0) or up (order
 * 1) toward end and passing each new value to a TimerCallBack. When the bound is reached the tick
 * calls stopTimer itself, and a later startTimer resumes from the value left in start.
 */
package uni.UNIAF9CAB0.view;

import java.util.Timer;
import java.util.TimerTask;

public class TimerUtil {
    private Timer timer=null;
    /**
     * 0 counts down, 1 counts up; any other value makes every tick do nothing.
     */
    private int order=0;
    private int start;
    private int end;
    private TimerCallBack timerCallBack;

    public TimerUtil(int start, int end, int order, TimerCallBack timerCallBack) {
        this.start = start;
        this.end = end;
        this.timerCallBack = timerCallBack;
        this.order = order;
    }
    /**
     * Package-private and leaves order at 0, so this instance always counts down.
     */
    TimerUtil(int start, int end, TimerCallBack timerCallBack) {
        this.start = start;
        this.end = end;
        this.timerCallBack = timerCallBack;
    }

    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        // The first tick fires immediately: with start 3 and end 0 the callback gets 2 true, 1
        // true, then 0 false, and the timer stops.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(order==0){
                    start--;
                    if (start <= end) {
                        timerCallBack.timerCallBack(start, false);
                        stopTimer();
                    } else {
                        timerCallBack.timerCallBack(start, true);
                    }
                } else if(order==1){
                    start++;
                    if(start >= end){
                        timerCallBack.timerCallBack(start,false);
                        stopTimer();
                    }else {
                        timerCallBack.timerCallBack(start, true);
                    }
                }

            }
        }, 0, 1000);
    }

    void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }




    public interface TimerCallBack {
        void timerCallBack(int start, boolean isFinish);
    }
}
