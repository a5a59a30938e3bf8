/*
 * JUnit rule that points Dispatchers.Main at one test dispatcher before each test and resets it
 * afterwards. Its provider hands out that same dispatcher for the default, IO and UI contexts.
 */
package com.calvevel.core.rule

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.TestDispatcher
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.rules.TestWatcher
import org.junit.runner.Description

@ExperimentalCoroutinesApi
class CoroutinesTestRule(
  private val testDispatcher: TestDispatcher = UnconfinedTestDispatcher()
) : TestWatcher() {

  /**
   * Code under test that takes this provider runs entirely on the test dispatcher.
   */
  private val dispatcherProvider = object : CoroutineContextProvider {
    override fun getDefault() = testDispatcher
    override fun getIo() = testDispatcher
    override fun getUi() = testDispatcher
  }

  val testDispatcherProvider: CoroutineContextProvider
    get() = dispatcherProvider

  override fun starting(description: Description) {
    super.starting(description)
    Dispatchers.setMain(testDispatcher)
  }

  override fun finished(description: Description) {
    super.finished(description)
    // TestWatcher calls finished on both pass and failure, so Main is always reset for the next
    // test.
    Dispatchers.resetMain()
  }
}
