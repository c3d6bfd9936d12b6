/*
 * Timer task fired on each tick of the send-code countdown; it only posts message 273 to the
 * activity's handler, so the label changes happen on the handler's thread, not the timer thread.
 */
package com.pellevel.youxiclient.module.savemember;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final SendCodeClickListener outer;

    CountdownTask(SendCodeClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // 定时器任务，用于发送Handler信息，更新“重新获取验证码”按钮
        outer.activity.handler.sendEmptyMessage(273);
    }
}
