/*
 * Runs the real card-reading view model over the real NFC tag use case and adapter binder, with
 * contract reads served from a queue the test fills. The tag repository and the binder share one
 * TagNfcManager, so calling onTagDiscovered here acts as holding a card to the phone. Each hold
 * triggers one read, which consumes the next queued result. startReadOperation must come before
 * the first hold, because it puts the model in its waiting state.
 */
package fr.galrotec.feature.tickets.readcard

import android.app.Application
import android.nfc.Tag
import android.nfc.tech.TagTechnology
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import fr.galrotec.domain.tickets.models.CardContentDomain
import fr.galrotec.domain.tickets.usecases.contract.ReadContractUseCase
import fr.galrotec.domain.tickets.usecases.reportissue.GetReportIssueDataUseCase
import fr.galrotec.feature.tickets.common.utils.TicketsNfcAdapterBinderDelegate
import fr.galrotec.feature.tickets.readcard.model.TicketsCardReadingState
import fr.galrotec.feature.tickets.readcard.tracker.TicketsReadCardTracker
import fr.galrotec.feature.tickets.readcard.viewmodel.TicketsReadCardContentViewModel
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.core.android.manager.TagNfcManager
import fr.galrotec.library.tickets.data.nfc.repository.NfcTagRepositoryImpl
import fr.galrotec.library.tickets.data.nfc.usecase.GetNfcTagUseCaseImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The card reading screen's model: it waits for the card held to the phone, reads its contracts,
 * and tries again on a new hold while the reader times out or asks for a retry, four reads at most.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketsReadCardTest {

    /**
     * One instance per test class instance, handed both to the tag repository and to the binder.
     */
    private val tags = TagNfcManager()

    /** The contactless card held to the phone, as the NFC controller hands it to the reader callback. */
    private val card: Tag = Tag.createMockTag(
        byteArrayOf(0x25, 0x00, 0x10, 0x04),
        intArrayOf(TagTechnology.NFC_B, TagTechnology.ISO_DEP),
        arrayOf(Bundle(), Bundle()),
        0L,
    )

    /**
     * Main goes to an eager test dispatcher so the state asserted straight after a hold already
     * reflects the read it triggered.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Builds a fresh model whose reads take results from the front of reads, in order; one more
     * read than there are queued results would throw IndexOutOfBoundsException from removeAt. The
     * report use case always succeeds with one fixed address, which is what a Failure state
     * carries.
     */
    private fun viewModel(reads: MutableList<Result<CardContentDomain>>): TicketsReadCardContentViewModel {
        val app = RuntimeEnvironment.getApplication()
        return TicketsReadCardContentViewModel(
            GetNfcTagUseCaseImpl(NfcTagRepositoryImpl(tags)),
            TicketsNfcAdapterBinderDelegate(tags),
            object : ReadContractUseCase {
                override suspend fun invoke(param: Boolean): Result<CardContentDomain> = reads.removeAt(0)
            },
            object : GetReportIssueDataUseCase {
                override suspend fun invoke(param: GetReportIssueDataUseCase.Params): Result<String> =
                    Result.success("https://report.example/read")
            },
            TicketsReadCardTracker(AnalyticsManager(FirebaseAnalytics.getInstance(app), BatchUserWrapper(app))),
        )
    }

    @Test
    fun `the card held to the phone is read`() {
        // A successful read with empty card content is enough for Success; the content itself is
        // not checked.
        val viewModel = viewModel(mutableListOf(Result.success(CardContentDomain(emptyList(), null, null, emptyList(), null))))

        viewModel.startReadOperation()
        assertEquals(TicketsCardReadingState.WaitingToReadCard, viewModel.cardReadingLiveData.value)
        tags.onTagDiscovered(card)

        assertEquals(TicketsCardReadingState.Success, viewModel.cardReadingLiveData.value)
    }

    @Test
    fun `a read that may be retried waits for the card again, up to four reads, and another error fails at once`() {
        // Four failures: index 1 is a time-out and the rest are can-retry, so both kinds are shown
        // to lead back to waiting.
        val retried = viewModel(
            MutableList(4) { i ->
                Result.failure(if (i == 1) ReadContractUseCase.ReadContractTimeOutException() else ReadContractUseCase.ReadContractCanRetryException())
            },
        )
        retried.startReadOperation()
        // Holds one to three each consume a failure and leave the model waiting for the card
        // again.
        repeat(3) {
            tags.onTagDiscovered(card)
            assertEquals(TicketsCardReadingState.WaitingToReadCard, retried.cardReadingLiveData.value)
        }
        // The fourth hold consumes the last queued failure and ends on Failure with the report
        // address instead of another wait.
        tags.onTagDiscovered(card)
        assertEquals(TicketsCardReadingState.Failure("https://report.example/read"), retried.cardReadingLiveData.value)

        // A plain ReadContractException is not retryable, so the first hold already fails.
        val failed = viewModel(mutableListOf(Result.failure(ReadContractUseCase.ReadContractException("no contract file"))))
        failed.startReadOperation()
        tags.onTagDiscovered(card)
        assertEquals(TicketsCardReadingState.Failure("https://report.example/read"), failed.cardReadingLiveData.value)
    }
}
