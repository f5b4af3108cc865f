package com.wellazo.toolbox.service;

import stat.agent.core.StatConfig;

/**
 * Records one stat event for the running service, then runs again after StatConfig.interval.
 */
class StatRunnable implements Runnable {
	final AStatService service;

	StatRunnable(AStatService service) {
		this.service = service;
	}

	@Override
	public void run() {
		StatConfig.record(AStatService.TAG + "_ALIVE", service);
		service.handler.postDelayed(this, StatConfig.interval);
	}
}
