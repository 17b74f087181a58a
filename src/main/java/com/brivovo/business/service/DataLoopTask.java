/*
 * Runs on the GetDataService worker thread while service.running is true. On each pass it takes
 * the head of the shared static task queue, holding the queue's lock, and passes it to
 * executeTask, then sleeps 500 ms.
 */
package com.brivovo.business.service;

import com.brivovo.business.custom.Logger;

final class DataLoopTask implements Runnable {

    final GetDataService service;

    DataLoopTask(GetDataService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        Logger.logVerbose(GetDataService.logTag, "into thread first");
        while (service.running) {

            try {
                // This monitor is also the lock that the synchronized list uses. A concurrent
                // enqueueTask therefore waits while the network fetch in executeTask runs.
                synchronized (GetDataService.taskQueue) {
                    if (GetDataService.taskQueue.size() > 0) {
                        // get(0) does not remove the task. executeTask removes it, and without
                        // that the same task would run again on every pass.
                        ServiceRequest task = (ServiceRequest) GetDataService.taskQueue.get(0);
                        service.executeTask(task);
                        Logger.printString("do task:" + task.activityName);
                    }
                }

                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
