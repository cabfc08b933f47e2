/*
 * An Android CountDownTimer that counts down from the given milliseconds and forwards each tick
 * and the finish to PhoneNumberValidationViewModel. Neither callback changes view model state
 * itself; each one passes a task object, built with the view model, and the view model's IO
 * dispatcher to a0_2.A.
 */
package com.tormevia.nmg.viewmodel.logininmain;

import android.os.CountDownTimer;

import androidx.lifecycle.q_2;

import kotlinx.coroutines.a0_2;

public final class OtpCountDownTimer extends CountDownTimer {
    public final PhoneNumberValidationViewModel viewModel;

    public OtpCountDownTimer(long millisInFuture, PhoneNumberValidationViewModel phoneNumberValidationViewModel) {
        // Ticks once per second
        super(millisInFuture, 1000L);
        this.viewModel = phoneNumberValidationViewModel;
    }

    @Override
    public final void onFinish() {
        PhoneNumberValidationViewModel viewModel = this.viewModel;
        a0_2.A(q_2.m(viewModel), viewModel.dispatchers.getIoDispatcher(), null,
                new PhoneNumberValidation$ViewModel$startCountDownTimer$1$onFinish$1(viewModel, null), 2);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // millisUntilFinished goes to the tick task as raw milliseconds, with no rounding to
        // seconds here.
        PhoneNumberValidationViewModel viewModel = this.viewModel;
        a0_2.A(q_2.m(viewModel), viewModel.dispatchers.getIoDispatcher(), null,
                new PhoneNumberValidation$ViewModel$startCountDownTimer$1$onTick$1(viewModel, millisUntilFinished, null), 2);
    }
}
