/*
 * Declares an empty ViewModel that is built from a DataRepository.
 */
package app.translate.viewmodel

import app.net.DataRepository

import androidx.lifecycle.ViewModel

class RepositoryViewModel(dataRepositry: DataRepository) : ViewModel() {
}
